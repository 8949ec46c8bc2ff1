/*
 * Binds saved RecognitionResultItem records into item_record rows for RecordActivity. Glide loads
 * the stored image behind an ic_empty placeholder, keyword and root fill two text lines, and
 * title3 marks records that carry baike data. The list passed to the constructor becomes the
 * adapter's data.
 */
package com.zenreria.zdzq.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.RecognitionResultItem;
import com.sfovuxep.opfckfyep.urqkcc.R;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {
    public RecordAdapter(List<RecognitionResultItem> recordList) {
        super(R.layout.item_record, recordList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecognitionResultItem item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(androidx.media.R.id.title, item.getKeyword());
        helper.setText(R.id.title2, item.getRoot());
        // title3 depends on the raw stored string being non-empty. RecordActivity instead tests
        // the description of the BaikeInfo built from that string, so a marked row may still
        // ignore a tap.
        helper.setVisible(R.id.title3,item.getBaikeInfo() != null&&!TextUtils.isEmpty(item.getBaikeInfo()));
    }
}
