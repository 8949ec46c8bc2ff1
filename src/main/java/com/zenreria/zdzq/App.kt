package com.zenreria.zdzq

import android.app.Application
import com.zenreria.zdzq.entity.ZxModel
import org.litepal.LitePal

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
        // The sounds that ship with the app are stored at first start.
        if (LitePal.where("type = ?", ZxModel.TYPE).find(ZxModel::class.java).isEmpty()) {
            for (i in 1..3) {
                ZxModel(ZxModel.TYPE, "android.resource://$packageName/mipmap/zx$i", "android.resource://$packageName/raw/zx$i").save()
            }
        }
    }
}
