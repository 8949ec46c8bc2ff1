package com.zenreria.zdzq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Sets the content view from getLayoutId(), binds the @BindView fields, then calls initView().
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext;
    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = mActivity = this;
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void hideLoading() {
    }
}
