/*
 * Binds each HomeModel1 to an item_home1 row by setting its icon resource and title text. The
 * constructor passes no list, so the adapter starts empty and callers supply data later through
 * the base adapter.
 */
package com.zenreria.zdzq.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.HomeModel1;
import com.sfovuxep.opfckfyep.urqkcc.R;

public class HomeAdapter1 extends BaseQuickAdapter<HomeModel1, BaseViewHolder> {
    public HomeAdapter1() {
        super(R.layout.item_home1);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel1 item) {
        helper.setImageResource(R.id.iv_item, item.getIcon());
        TextView tvItem = helper.getView(R.id.tv_item);
        tvItem.setText(item.getTitle());
    }
}
