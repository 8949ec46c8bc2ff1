package com.zenreria.pickmedialib

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quexin.pickmedialib.R
import com.zenreria.zdzq.idle
import com.zenreria.zdzq.next
import com.zenreria.zdzq.row
import com.zenreria.zdzq.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PickerMediaTest {
    /** The device's media store: three images, two videos and one audio file. */
    class Media : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                val kind = uri.pathSegments[1]
                repeat(mapOf("images" to 3, "video" to 2, "audio" to 1)[kind]!!) { addRow(arrayOf(it + 1L, "$kind${it + 1}")) }
            }

        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(Media::class.java, "media")
        ShadowEnvironment.addExternalDir("sdcard")
        storageAccess(AppOpsManager.MODE_ERRORED)
    }

    /** All-files access, as its settings page sets it. */
    private fun storageAccess(mode: Int) = RuntimeEnvironment.getApplication().run {
        shadowOf(getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, applicationInfo.uid, packageName, mode)
    }

    private fun grant() = storageAccess(AppOpsManager.MODE_ALLOWED)

    private fun pick(type: Int, max: Int, min: Int, chosen: ArrayList<PickerMedia>? = null): ActivityController<PickerMediaActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity::class.java)
            .putExtra("PickerMediaOptions", PickerMediaParameter(type, max, min)).putExtra("PickerMedia", chosen)
        return Robolectric.buildActivity(PickerMediaActivity::class.java, intent).setup()
    }

    private val Activity.grid get() = findViewById<RecyclerView>(R.id.recycler_picker_media)

    private fun Activity.loaded(count: Int) = idle { grid.adapter!!.itemCount == count && grid.childCount == count }

    private fun Activity.selected() = idle().let { 0 until grid.adapter!!.itemCount }.filter {
        grid.row(it).findViewById<View>(R.id.iv_selected).visibility == View.VISIBLE
    }

    private fun Activity.confirm() = findViewById<View>(R.id.topbar_confirm).performClick()

    @Test
    fun grantsAccessPicksTwoImagesAndHandsThemBack() {
        val controller = pick(1, 2, 1)
        val screen = controller.get()
        assertEquals(listOf("确定", "选择图片", "未授予访问存储权限，无法访问本地图片！", "去授权"), texts(screen.window.decorView))
        screen.findViewById<View>(com.qmuiteam.qmui.R.id.empty_view_button).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, screen.next()!!.action)
        grant()
        controller.pause().resume()
        screen.loaded(3)
        assertEquals(listOf("确定", "选择图片", "images1", "images2", "images3"), texts(screen.window.decorView))

        for (i in 0..2) screen.grid.row(i).performClick()
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0, 1), screen.selected())
        screen.confirm()
        assertTrue(screen.isFinishing)
        assertEquals(1000, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent.getParcelableArrayListExtra("PickerMediaOptions", PickerMedia::class.java)!!
        assertEquals(listOf("images1", "images2"), result.map { it.name })
        assertEquals("content://media/external/images/media/1", result[0].uri)
    }

    @Test
    fun confirmKeepsToTheLimits() {
        grant()
        val screen = pick(1, 3, 2).get()
        screen.loaded(3)
        screen.confirm()
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())
        screen.grid.row(2).performClick()
        screen.grid.row(2).performClick()
        screen.grid.row(1).performClick()
        screen.confirm()
        assertEquals("最少2张图片", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(1), screen.selected())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun typeChoosesTheMediaAndChosenItemsStartSelected() {
        grant()
        val videos = pick(2, 1, 1).get()
        videos.loaded(2)
        assertEquals(listOf("确定", "选择视频", "video1", "video2"), texts(videos.window.decorView))
        videos.grid.row(0).performClick()
        videos.grid.row(1).performClick()
        assertEquals("最多1个视频", ShadowToast.getTextOfLatestToast())

        val chosen = arrayListOf(PickerMedia("content://media/external/audio/media/1", "audio1"))
        val all = pick(3, 9, 1, chosen).get()
        all.loaded(6)
        assertEquals("选择音频", texts(all.window.decorView)[1])
        assertEquals(listOf(5), all.selected())
    }
}
