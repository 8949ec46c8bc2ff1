/*
 * Binds each Tab3UtilModel into an item_tab3_util row, using img as a drawable resource id and
 * name as the label. The constructor passes no list, so data is supplied later through the base
 * adapter.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.Tab3UtilModel;
import com.sfovuxep.opfckfyep.urqkcc.R;

public final class Tab3UtilAdapter extends BaseQuickAdapter<Tab3UtilModel, BaseViewHolder> {
    public Tab3UtilAdapter() {
        super(R.layout.item_tab3_util);
    }

    @Override
    protected void convert(BaseViewHolder holder, Tab3UtilModel item) {
        ((ImageView) holder.getView(R.id.img)).setImageResource(item.getImg());
        holder.setText(R.id.tv1, item.getName());
    }

}
