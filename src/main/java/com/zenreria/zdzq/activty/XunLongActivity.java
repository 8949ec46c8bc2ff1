/*
 * Runs a compass-style search screen in which five views each store a tab index when tapped and
 * call showAd. A runnable posted from onPostLayout later reads whatever index is current when it
 * runs and acts on it. On 1 it hides the keyboard and either warns about empty input or spins the
 * tab2_ic6 icon; on 2 it focuses the text field and shows the keyboard; on 3, 4 or 5 it rescales
 * two icons. The static helpers only forward to private members. getCachedView memoises
 * findViewById results in a lazily created map that every handler shares.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sfovuxep.opfckfyep.urqkcc.R;

import kotlin.ranges.RangesKt;

import java.util.HashMap;

public final class XunLongActivity extends AdActivity {
    private HashMap viewCache;
    /**
     * -1 means no view has been tapped. The posted runnable does nothing for -1 or for any value
     * outside 1 to 5.
     */
    private int tabIndex = -1;

    public static final BaseActivity getActivity(XunLongActivity activity) {
        return activity.mActivity;
    }

    public static final void scaleIcons(XunLongActivity activity, float factor) {
        activity.scaleTab2Icons(factor);
    }

    public static final void onTabSelected(XunLongActivity activity) {
        activity.showAd();
    }

    public static final void rotateIcon(XunLongActivity activity, ImageView view) {
        activity.rotateView(view);
    }

    private final void scaleTab2Icons(float factor) {
        ImageView tab2Ic6 = (ImageView) getCachedView(R.id.tab2_ic6);
        // Each call multiplies the current scale and clamps it to [0.5, 3.0]. From 1.0, repeated
        // factor 1.25 gives 1.25, 1.5625, 1.95, 2.44, then 3.05 clamped to 3.0. Repeated factor
        // 0.75 gives 0.5625, then 0.42 clamped to 0.5.
        float scaleX = RangesKt.coerceIn(tab2Ic6.getScaleX() * factor, 0.5f, 3.0f);
        float scaleY = RangesKt.coerceIn(tab2Ic6.getScaleY() * factor, 0.5f, 3.0f);
        tab2Ic6.setScaleX(scaleX);
        tab2Ic6.setScaleY(scaleY);
        // tab2_ic5 takes tab2_ic6's resulting scale rather than scaling its own, so the two icons
        // always end at the same size.
        ImageView tab2Ic5 = (ImageView) getCachedView(R.id.tab2_ic5);
        tab2Ic5.setScaleY(scaleY);
        tab2Ic5.setScaleX(scaleX);
    }

    private final void rotateView(ImageView imageView) {
        // Rotate from a random angle in [-90, 90) to another random angle in (-90, 90]
        float fromDegrees = -90 + (float) (Math.random() * 180);
        float toDegrees = 90 - (float) (Math.random() * 180);
        // 0.5f of the view's own size on both axes rotates about its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Because fillAfter is set, the view stays at toDegrees after the one-second spin. Each
        // new call starts from a fresh random angle, so the icon jumps before it turns.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xun_long;
    }

    @Override
    protected void initView() {
        // The banner ad is placed in the fl_banner container.
        showBanner((FrameLayout) getCachedView(R.id.fl_banner));
        ((QMUITopBarLayout) getCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                XunLongActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) getCachedView(R.id.topbar)).setTitle("寻龙罗盘");
        ((TextView) getCachedView(R.id.tv_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each listener only records which view was tapped and asks for an ad. The visible
                // effect comes from the runnable posted in onPostLayout.
                XunLongActivity.this.setTabIndex(1);
                XunLongActivity.onTabSelected(XunLongActivity.this);
            }
        });
        ((EditText) getCachedView(R.id.etv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                XunLongActivity.this.setTabIndex(2);
                XunLongActivity.onTabSelected(XunLongActivity.this);
            }
        });
        ((ImageView) getCachedView(R.id.iv_zoom_in)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                XunLongActivity.this.setTabIndex(3);
                XunLongActivity.onTabSelected(XunLongActivity.this);
            }
        });
        ((ImageView) getCachedView(R.id.iv_zoom_out)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                XunLongActivity.this.setTabIndex(4);
                XunLongActivity.onTabSelected(XunLongActivity.this);
            }
        });
        ((ImageView) getCachedView(R.id.tab2_ic6)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                XunLongActivity.this.setTabIndex(5);
                XunLongActivity.onTabSelected(XunLongActivity.this);
            }
        });
    }

    @Override
    protected void onPostLayout() {
        super.onPostLayout();
        ((TextView) getCachedView(R.id.tv_search)).post(new Runnable() {
            @Override
            public final void run() {
                if (XunLongActivity.this.getTabIndex() == 1) {
                    XunLongActivity.this.closeKeyboard((TextView) XunLongActivity.this.getCachedView(R.id.tv_search));
                    EditText etv = (EditText) XunLongActivity.this.getCachedView(R.id.etv);
                    // Empty input only shows a toast; any text at all starts the spin on tab2_ic6.
                    if (etv.getText().toString().length() == 0) {
                        Toast.makeText(XunLongActivity.this, "请输入搜寻的物品", Toast.LENGTH_SHORT).show();
                    } else {
                        ImageView tab2Ic6 = (ImageView) XunLongActivity.this.getCachedView(R.id.tab2_ic6);
                        XunLongActivity.rotateIcon(XunLongActivity.this, tab2Ic6);
                    }
                } else if (XunLongActivity.this.getTabIndex() == 2) {
                    EditText etv = (EditText) XunLongActivity.this.getCachedView(R.id.etv);
                    // The focus flags are set before requestFocus because a view that cannot take
                    // focus rejects the request. SHOW_IMPLICIT asks for the keyboard as an
                    // implicit request.
                    etv.setFocusable(true);
                    etv.setFocusableInTouchMode(true);
                    etv.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) XunLongActivity.getActivity(XunLongActivity.this)
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(etv, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    float factor;
                    if (XunLongActivity.this.getTabIndex() == 3) {
                        factor = 1.25f;
                    } else if (XunLongActivity.this.getTabIndex() == 4) {
                        factor = 0.75f;
                    } else {
                        // Any index other than 3, 4 or 5, including the initial -1, leaves here
                        // without scaling.
                        if (XunLongActivity.this.getTabIndex() != 5) {
                            return;
                        }
                        // A factor of 1.0 leaves the scale as it is, apart from clamping it into
                        // [0.5, 3.0].
                        factor = 1.0f;
                    }
                    XunLongActivity.scaleIcons(XunLongActivity.this, factor);
                }
            }
        });
    }

    /**
     * The map is created on first use. When findViewById returns null, null is stored, so the next
     * call finds no cached entry and searches again.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final int getTabIndex() {
        return this.tabIndex;
    }

    public final void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * With no view passed in, it falls back to the activity's focused view. If neither a view nor
     * the input service is available it does nothing. Flag 0 hides the keyboard however it was
     * shown.
     */
    public final void closeKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null) {
            view = this.mActivity.getCurrentFocus();
        }
        if (!(inputMethodManager == null || view == null)) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
