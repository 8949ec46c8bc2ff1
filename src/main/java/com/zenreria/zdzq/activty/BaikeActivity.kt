package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zenreria.zdzq.R
import com.zenreria.zdzq.base.BaseActivity

/**
 * Shows the encyclopedia description of a recognition record.
 */
class BaikeActivity : BaseActivity() {
    companion object {
        fun start(context: Context, description: String) {
            context.startActivity(Intent(context, BaikeActivity::class.java).putExtra("description", description))
        }
    }

    override fun getLayoutId() = R.layout.activity_baike

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.setTitle("百科")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_description).text = intent.getStringExtra("description")
    }
}
