/*
 * Shows each ZxModel as one image in an item_tab2_more row. Glide loads the model's img field
 * directly, with no placeholder and no text.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.ZxModel;
import com.sfovuxep.opfckfyep.urqkcc.R;

public final class Tab2MoreAdapter extends BaseQuickAdapter<ZxModel, BaseViewHolder> {
    public Tab2MoreAdapter() {
        super(R.layout.item_tab2_more);
    }


    @Override
    protected void convert(BaseViewHolder holder, ZxModel item) {
        Glide.with(getContext()).load(item.img).into((ImageView) holder.getView(R.id.img));
    }
}
