package com.zenreria.pickmedialib

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quexin.pickmedialib.R

/**
 * Grid cells of media; a tap selects or unselects the item, up to maxCount items.
 */
class PickerMediaAdapter(
    list: ArrayList<PickerMedia>,
    private val maxCount: Int,
    val selectedItems: ArrayList<PickerMedia> = ArrayList()
) : BaseQuickAdapter<PickerMedia, BaseViewHolder>(R.layout.item_picker_media, list) {

    interface OnOverLimitListener {
        fun onOverLimit()
    }

    private var onOverLimitListener: OnOverLimitListener? = null

    fun setOnOverLimitListener(listener: OnOverLimitListener) {
        onOverLimitListener = listener
    }

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            if (!selectedItems.remove(item)) {
                if (selectedItems.size >= maxCount) {
                    onOverLimitListener?.onOverLimit()
                    return@setOnItemClickListener
                }
                selectedItems.add(item)
            }
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PickerMedia) {
        Glide.with(context).load(Uri.parse(item.uri)).into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_name, item.name)
        holder.setVisible(R.id.iv_selected, item in selectedItems)
    }
}
