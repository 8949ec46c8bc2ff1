/*
 * Binds Tab2Model entries. Type 1 loads its path as an image through Glide, any other type shows a
 * fixed file icon, and the name and "创建时间"-prefixed time fill two text views. The divider v_item
 * is hidden on the last row. The protected constructor passes layout id 0.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.Tab2Model;
import com.sfovuxep.opfckfyep.urqkcc.R;

public class Tab2Adapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Tab2Model item) {
        ImageView ivItem = helper.getView(R.id.iv_item);
        if (item.getType() == 1) {
            Glide.with(getContext()).load(item.getPath()).into(ivItem);
        } else {
            ivItem.setImageResource(R.mipmap.ic_tab2_item_file);
        }
        helper.setText(R.id.tv_item1, item.getName());
        helper.setText(R.id.tv_item2, "创建时间 " + item.getTime());
        // With 4 items, only position 3 hides v_item. After an append, the old last row keeps its
        // hidden divider until it is bound again.
        helper.setGone(R.id.v_item, getItemPosition(item) == getItemCount() - 1);
    }

    protected Tab2Adapter() {
        super(0);
    }
}
