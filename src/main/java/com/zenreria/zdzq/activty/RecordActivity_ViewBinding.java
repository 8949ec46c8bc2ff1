/*
 * Fills RecordActivity's three view fields by finding each id under the given root view and
 * casting it to the declared type. findRequiredViewAsType fails with a message naming the field if
 * the view is missing or has another type. unbind does nothing, so the fields keep their views
 * afterwards.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sfovuxep.opfckfyep.urqkcc.R;

public class RecordActivity_ViewBinding implements Unbinder {
  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list, "field 'list1'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
