/*
 * Shows each LPModel as a single image in an item_lp row, loading its small icon through Glide
 * with no placeholder or text.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.LPModel;
import com.sfovuxep.opfckfyep.urqkcc.R;

public final class LPAdapter extends BaseQuickAdapter<LPModel, BaseViewHolder> {
    public LPAdapter() {
        super(R.layout.item_lp);
    }

    @Override
    protected void convert(BaseViewHolder holder, LPModel item) {
        Glide.with(getContext()).load(item.getSmallIcon()).into((ImageView) holder.getView(R.id.img));
    }


}
