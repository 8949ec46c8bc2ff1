/*
 * Shows a four-column grid of local media the user can pick from, then returns the picked items to
 * the caller. Options and any preselected items come in through the launching intent, and the
 * options' type chooses both the title text and which MediaLoader query fills the adapter. Loading
 * starts at once if either storage permission is held; otherwise it waits until the user grants
 * the permission from the empty view's button. Each loader callback replaces the adapter list and
 * then refreshes the empty view. The confirm button checks the selection against the minimum count
 * before finishing with the result; the adapter itself reports when the maximum is exceeded.
 */
package com.zenreria.pickmedialib

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.R

class PickerMediaActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_media)
        initViews()
    }

    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var title: String
    private fun initViews() {

        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<QMUITopBarLayout>(R.id.topbar).addRightTextButton("确定", R.id.topbar_confirm)
            .setOnClickListener {
                confirmSelection()
            }

        // Without the extra, a default-constructed PickerMediaParameter is used, so type, maxCount
        // and minCount fall back to its defaults.
        pickerMediaParameter = intent.getParcelableExtra("PickerMediaOptions") ?: PickerMediaParameter()

        // Any type other than 1 or 2 gets the else label here and is loaded with loadAllMedia in
        // loadMediaByType.
        title = when (pickerMediaParameter.type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("选择$title")


        // ---- 初始化 RecyclerView & Adapter ----
        val selectedMedia = intent.getParcelableArrayListExtra<PickerMedia>("PickerMedia")
        // A null or empty preselection uses the two-argument constructor; otherwise the passed
        // items are handed to the adapter as already selected.
        adapter = if (selectedMedia.isNullOrEmpty()) {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.maxCount)
        } else {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.maxCount, selectedMedia)
        }

        // 超过最大数量回调
        adapter.setOnOverLimitListener(object : PickerMediaAdapter.OnOverLimitListener {
            // The toast uses a different count word when type is 1 than for every other type.
            override fun onOverLimit() {
                Toast.makeText(
                    this@PickerMediaActivity,
                    "最多${pickerMediaParameter.maxCount}${if (pickerMediaParameter.type == 1) "张" else "个"}$title",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        findViewById<RecyclerView>(R.id.recycler_picker_media).apply {
                layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // qualifier is needed to read the activity's adapter field.
            adapter = this@PickerMediaActivity.adapter
            (itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false
        }

        // Loading is blocked only when neither permission is held; holding either one is enough to
        // load directly.
        if (!PermissionHelper.isGranted(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE

            ) && !PermissionHelper.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

            )
        ) {
            // 未授予存储权限，显示空页面提示并提供去授权按钮
            val empty = findViewById<QMUIEmptyView>(R.id.empty_view)
            empty.show(
                false,
                "未授予访问存储权限，无法访问本地${title}！",
                "",
                "去授权",
                View.OnClickListener {
                   // Only MANAGE_EXTERNAL_STORAGE is requested, and only onGranted is implemented,
                   // so on denial the permission empty view stays on screen.
                   PermissionHelper.request(
                       this,
                       "是否访问存储权限，访问本地文件",
                       object : PermissionHelper.Callback{
                           override fun onGranted() {
                               findViewById<QMUIEmptyView>(R.id.empty_view).show(
                                   true,
                                   "正在加载...",
                                   null,
                                   null,
                                   null
                               )
                               loadMediaByType()
                           }
                       },
                           Manifest.permission.MANAGE_EXTERNAL_STORAGE
                   )
                }
            )
            // Returning here means the only path to loading is through onGranted above.
            return
        }

        // 有权限 → 正常加载
        loadMediaByType()

    }

    /**
     * The else branch only changes the empty view and leaves the RecyclerView's visibility as it
     * was.
     */
    private fun updateEmptyState() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_view)
                .show(false, "暂无$title", null, null, null)
        }
    }

    private fun loadAllMedia() {
        MediaLoader.loadAll(this, object : MediaLoader.Callback {
            override fun onLoaded(list: ArrayList<PickerMedia>) {
                adapter.setList(list)
                updateEmptyState()
            }
        })
    }

    // 根据类型加载
    private fun loadMediaByType() {
        // Type 1 loads images, type 2 loads videos, and any other value loads all media.
        when (pickerMediaParameter.type) {
            2 -> loadVideos()   // 2=视频
            1 -> loadImages()   // 1=图片
            else -> loadAllMedia()
        }
    }

    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.Callback {
            override fun onLoaded(list: ArrayList<PickerMedia>) {
                adapter.setList(list)
                updateEmptyState()
            }
        })
    }

    private fun loadImages() {
        MediaLoader.loadImages(this, object : MediaLoader.Callback {
            override fun onLoaded(list: ArrayList<PickerMedia>) {
                adapter.setList(list)
                updateEmptyState()
            }
        })
    }

    /**
     * The empty check comes first, so when the selection is empty and minCount is above zero, the
     * user sees the empty-selection toast rather than the minimum-count one.
     */
    private fun confirmSelection() {
        // 空选择
        if (adapter.selectedItems.isEmpty()) {
            Toast.makeText(this, "请选择$title", Toast.LENGTH_SHORT).show()
            return
        }

        // 少于最小数量
        if (adapter.selectedItems.size < pickerMediaParameter.minCount) {
            Toast.makeText(
                this,
                "最少${pickerMediaParameter.minCount}${if (pickerMediaParameter.type == 1) "张" else "个"}$title",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // 通过 setResult 把选中的结果带回去
        val intent = Intent().apply {
            // The result uses the same extra key as the incoming options, but here it carries the
            // adapter's selected items.
            putExtra("PickerMediaOptions", adapter.selectedItems)
        }
        // The result code is 1000 rather than RESULT_OK, so the caller must check for 1000.
        setResult(1000, intent)
        finish()
    }

    /**
     * Assigned in initViews before the RecyclerView or any loader callback can read it.
     */
    private lateinit var adapter: PickerMediaAdapter
}
