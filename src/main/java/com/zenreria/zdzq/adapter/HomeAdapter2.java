/*
 * Renders Articles in item_home2 rows. Glide loads the article's image URL into img and shows
 * ic_empty until it arrives, while title and summary fill two text views.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.entity.Articles;
import com.sfovuxep.opfckfyep.urqkcc.R;

public class HomeAdapter2 extends BaseQuickAdapter<Articles, BaseViewHolder> {
    public HomeAdapter2() {
        super(R.layout.item_home2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Articles item) {

        // The request is bound to the adapter's context, so Glide ties the load to that context's
        // lifecycle.
        Glide.with(getContext()).load(item.getImage_url()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.img));
        helper.setText(androidx.media.R.id.title, item.getTitle());
        helper.setText(R.id.title2, item.getSummary());
    }
}
