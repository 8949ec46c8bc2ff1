package com.zenreria.zdzq

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.activty.BaGuaActivity
import com.zenreria.zdzq.activty.CompassActivity
import com.zenreria.zdzq.activty.XunLongActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherShowsToolsThatOpenTheirScreens() {
        val main = launch().get()
        val shown = texts(main.window.decorView)
        println("First screen shows: $shown")
        assertEquals(listOf("八卦罗盘", "方向罗盘", "寻龙罗盘", "抽签决定", "识别记录"), shown)
        val tools = main.findViewById<RecyclerView>(R.id.rv_tools)
        val icons = (0..3).map { shadowOf(tools.row(it).findViewById<ImageView>(R.id.img).drawable).createdFromResId }
        assertEquals(listOf(R.mipmap.tab3_ic3, R.mipmap.tab3_ic4, R.mipmap.tab3_ic5, R.mipmap.tab3_ic6), icons)
        val screens = listOf(BaGuaActivity::class.java, CompassActivity::class.java, XunLongActivity::class.java)
        for ((position, screen) in screens.withIndex()) {
            tools.row(position).performClick()
            assertEquals(screen.name, main.next()!!.component!!.className)
        }
        tools.row(3).performClick()
        assertNull(main.next())
    }
}
