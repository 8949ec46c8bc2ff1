package com.zenreria.zdzq

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.activty.BaGuaActivity
import com.zenreria.zdzq.activty.CompassActivity
import com.zenreria.zdzq.activty.JieYaActivity
import com.zenreria.zdzq.activty.RecordActivity
import com.zenreria.zdzq.activty.XunLongActivity
import com.zenreria.zdzq.adapter.Tab2MoreAdapter
import com.zenreria.zdzq.adapter.Tab3UtilAdapter
import com.zenreria.zdzq.base.BaseActivity
import com.zenreria.zdzq.entity.Tab3UtilModel
import com.zenreria.zdzq.entity.ZxModel
import org.litepal.LitePal

/**
 * The launcher: the tools grid, the records entry and the sound grid.
 */
class MainActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        val tools = Tab3UtilAdapter()
        findViewById<RecyclerView>(R.id.rv_tools).apply {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = tools
        }
        tools.setList(Tab3UtilModel.data)
        // 抽签决定, the fourth tool, has no screen.
        val screens = listOf(BaGuaActivity::class.java, CompassActivity::class.java, XunLongActivity::class.java)
        tools.setOnItemClickListener { _, _, position ->
            screens.getOrNull(position)?.let { startActivity(Intent(mContext, it)) }
        }
        findViewById<View>(R.id.tv_record).setOnClickListener {
            startActivity(Intent(mContext, RecordActivity::class.java))
        }
        val sounds = Tab2MoreAdapter()
        findViewById<RecyclerView>(R.id.rv_sounds).apply {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = sounds
        }
        sounds.setList(LitePal.where("type = ?", ZxModel.TYPE).find(ZxModel::class.java))
        sounds.setOnItemClickListener { _, _, position -> JieYaActivity.start(mContext, ZxModel.TYPE, position) }
    }
}
