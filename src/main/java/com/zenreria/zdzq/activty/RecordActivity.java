/*
 * Shows saved recognition results in a list read from the LitePal database, newest first, and
 * opens a detail page for an entry whose description is non-empty. initView sets the top-bar title
 * and a back button that calls finish. It then loads the records once, hands them to RecordAdapter
 * and registers a click handler that rebuilds a BaikeInfo from the row's stored string.
 * RecordActivity_ViewBinding fills the three annotated view fields.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.RecordAdapter;
import com.zenreria.zdzq.entity.BaikeInfo;
import com.zenreria.zdzq.entity.RecognitionResultItem;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sfovuxep.opfckfyep.urqkcc.R;

import java.util.List;

import org.litepal.LitePal;

public class RecordActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView  list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private RecordAdapter adapter;
    private List<RecognitionResultItem> records;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        topBar.setTitle("识别记录");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // Ordering by id descending puts the largest id, the most recently inserted row, at
        // position 0. Nothing in this class reloads the list while the activity stays open.
        records=LitePal.order("id desc").find(RecognitionResultItem.class);
        list1.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter=new RecordAdapter(records);
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The outer adapter field is used here because the callback's own adapter
                // parameter is typed with wildcards, so its getItem would not return a
                // RecognitionResultItem.
                BaikeInfo baikeInfo=new BaikeInfo(RecordActivity.this.adapter.getItem(position).getBaikeInfo());
                // A row whose rebuilt description is empty ignores the tap.
                if (!baikeInfo.getDescription().isEmpty()){
                    BaikeActivity.Companion.start(mActivity,baikeInfo.getDescription());

                }
            }
        });
        // The adapter shows empty_view instead of rows when the query returns no records.
        adapter.setEmptyView(R.layout.empty_view);

        // The banner ad gets the bound container plus a second container looked up directly by id.
        showBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View view) {
        finish();
    }
}
