package com.zenreria.zdzq

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreria.zdzq.adapter.HomeAdapter1
import com.zenreria.zdzq.adapter.HomeAdapter2
import com.zenreria.zdzq.adapter.PhotographAdapter
import com.zenreria.zdzq.adapter.RecognitionResultAdapter
import com.zenreria.zdzq.entity.Articles
import com.zenreria.zdzq.entity.HomeModel1
import com.zenreria.zdzq.entity.RecognitionResultItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /** A list showing the adapter on a screen, laid out with all its rows. */
    private fun <T> show(adapter: BaseQuickAdapter<T, *>, items: List<T>? = null): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        items?.let { adapter.setList(it) }
        activity.setContentView(list)
        idle()
        return list
    }

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id)

    @Test
    fun homeRowsShowIconTitleSummaryAndImage() {
        val icons = show(HomeAdapter1(), listOf(HomeModel1(R.mipmap.tab3_ic3, "罗盘"), HomeModel1(R.mipmap.tab3_ic4, "指南针")))
        assertEquals("指南针", icons.text(1, R.id.tv_item).text)
        assertEquals(R.mipmap.tab3_ic4, shadowOf(icons.row(1).findViewById<ImageView>(R.id.iv_item).drawable).createdFromResId)

        val image = "android.resource://com.zenreria.zdzq/mipmap/zx2"
        val articles = show(HomeAdapter2(), listOf(Articles("风水", "风水简介", image, "", "", "1"), Articles("罗盘", "罗盘用法", image, "", "", "1")))
        assertEquals(listOf("风水", "风水简介", "罗盘", "罗盘用法"), texts(articles))
        val picture = articles.row(1).findViewById<ImageView>(R.id.img)
        idle { picture.drawable != null }
        assertNotNull(picture.drawable)
    }

    @Test
    fun photographTypesShowTheCheckedOneInBlueAFifthWide() {
        val types = show(PhotographAdapter())
        assertEquals(listOf("植物", "动物", "通用", "果蔬", "菜品", "地标"), texts(types))
        for (i in 0 until types.adapter!!.itemCount) {
            val label = types.text(i, R.id.tv_item)
            assertEquals(if (i == 2) 0xFF0A69FF.toInt() else Color.BLACK, label.currentTextColor)
            assertEquals(types.resources.displayMetrics.widthPixels / 5, label.layoutParams.width)
        }
    }

    @Test
    fun resultRowsShowTheEncyclopediaLabelOnlyWithText() {
        val results = show(RecognitionResultAdapter(), listOf(
            RecognitionResultItem("猫", "", "动物", """{"description":"猫"}"""),
            RecognitionResultItem("石头", "", "非生物", null),
            RecognitionResultItem("树", "", "植物", "")))
        assertEquals(listOf("猫", "动物", "百科", "石头", "非生物", "树", "植物"), texts(results))
    }
}
