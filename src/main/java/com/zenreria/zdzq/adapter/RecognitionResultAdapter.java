/*
 * Binds each RecognitionResultItem into an item_recoginition_result row. Its keyword and root go
 * into two text views, and a third view is shown only when the item's stored baike string is
 * non-empty.
 */
package com.zenreria.zdzq.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.RecognitionResultItem;
import com.sfovuxep.opfckfyep.urqkcc.R;

public class RecognitionResultAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {
    public RecognitionResultAdapter() {
        super(R.layout.item_recoginition_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecognitionResultItem item) {
        helper.setText(R.id.tv_item1, item.getKeyword());
        helper.setText(R.id.tv_item2, item.getRoot());
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so the hidden view
        // still takes up its space in the row.
        helper.setVisible(R.id.tv_item3,item.getBaikeInfo() != null&&!TextUtils.isEmpty(item.getBaikeInfo()));
    }
}
