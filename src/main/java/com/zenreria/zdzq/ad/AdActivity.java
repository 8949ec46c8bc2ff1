package com.zenreria.zdzq.ad;

import android.view.ViewGroup;

import com.zenreria.zdzq.base.BaseActivity;

/**
 * Ad stand-in: no ad network is bundled or reachable. showAd() goes straight to the after-ad
 * step, onPostLayout(), and banner containers stay empty.
 */
public abstract class AdActivity extends BaseActivity {
    protected void showAd() {
        onPostLayout();
    }

    protected void onPostLayout() {
    }

    protected void showBanner(ViewGroup... containers) {
    }
}
