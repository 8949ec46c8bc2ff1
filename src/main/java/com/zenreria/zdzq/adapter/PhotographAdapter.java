/*
 * Lists the photograph type names from DataUtils as labels, each one fifth of the screen wide. The
 * label at checkPosition is blue and every other label is black. checkPosition comes from
 * BaseCheckPositionAdapter and starts at 2, the third entry.
 */
package com.zenreria.zdzq.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.util.DataUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.sfovuxep.opfckfyep.urqkcc.R;

public class PhotographAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public PhotographAdapter() {
        super(R.layout.item_photograph, DataUtils.getPhotographTypes());
        checkPosition = 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item);
        textView.setText(item);
        // The colour is worked out again on every bind, so when checkPosition changes, both the
        // old and new rows must be rebound for the highlight to move.
        textView.setTextColor(getItemPosition(item) == checkPosition ? 0xFF0A69FF : Color.BLACK);
        ViewGroup.LayoutParams param = textView.getLayoutParams();
        // Integer division by 5: a 1080 px wide screen gives 216 px per label, so five labels fill
        // the width.
        param.width = QMUIDisplayHelper.getScreenWidth(getContext()) / 5;
        textView.setLayoutParams(param);
    }
}
