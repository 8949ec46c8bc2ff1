package com.zenreria.zdzq

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.activty.BaikeActivity
import com.zenreria.zdzq.entity.BaikeInfo
import com.zenreria.zdzq.entity.RecognitionResultItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    private fun openRecords(): android.app.Activity {
        val main = launch().get()
        main.findViewById<View>(R.id.tv_record).performClick()
        return start(main.next()!!).get()
    }

    @Test
    fun recordsShowNewestFirstAndOpenTheirDescription() {
        val empty = openRecords()
        assertEquals(listOf("识别记录", "暂无记录"), texts(empty.window.decorView))
        empty.back()
        assertTrue(empty.isFinishing)

        val image = "android.resource://com.zenreria.zdzq/mipmap/zx1"
        RecognitionResultItem("玫瑰", image, "植物-蔷薇科", """{"description":"玫瑰是蔷薇属植物。"}""").save()
        RecognitionResultItem("石头", image, "非生物", null).save()
        RecognitionResultItem("猫", image, "动物-猫科", """{"description":"猫是小型猫科动物。"}""").save()
        val screen = openRecords()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        assertEquals(listOf("识别记录", "猫", "动物-猫科", "百科", "石头", "非生物", "玫瑰", "植物-蔷薇科", "百科"),
            texts(screen.window.decorView))
        assertNotNull(list.row(0).findViewById<ImageView>(R.id.img).drawable)

        list.row(1).performClick()
        assertNull(screen.next())
        list.row(2).performClick()
        val baike = start(screen.next()!!).get()
        assertEquals(BaikeActivity::class.java, baike.javaClass)
        assertEquals(listOf("百科", "玫瑰是蔷薇属植物。"), texts(baike.window.decorView))
        baike.back()
        assertTrue(baike.isFinishing)
    }

    @Test
    fun baikeInfoGivesTheDescriptionOrNothing() {
        assertEquals("", BaikeInfo(null).description)
        assertEquals("", BaikeInfo("").description)
        assertEquals("", BaikeInfo("""{"baike_url":"x"}""").description)
        assertEquals("猫科动物", BaikeInfo("""{"baike_url":"x","description":"猫科动物"}""").description)
    }
}
