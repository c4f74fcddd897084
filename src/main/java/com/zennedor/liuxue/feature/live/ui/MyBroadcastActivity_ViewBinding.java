/*
 * Connects MyBroadcastActivity's annotated fields to views found by id under a root view, and
 * undoes this in unbind. The search text view gets a DebouncingOnClickListener that forwards
 * clicks to onViewClicked and ignores rapid repeat taps. hkSearchTvView keeps a reference to that
 * view so unbind can remove the listener after the fields are cleared.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class MyBroadcastActivity_ViewBinding implements Unbinder {
  private MyBroadcastActivity target;

  private View hkSearchTvView;

  @UiThread
  public MyBroadcastActivity_ViewBinding(MyBroadcastActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBroadcastActivity_ViewBinding(final MyBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch surfaces here.
    target.hkSearchEd = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hkSearchEd'", EditText.class);
    target.hkSearchDeleteIv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hkSearchDeleteIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hk_search_tv, "field 'hkSearchTv' and method 'onViewClicked'");
    target.hkSearchTv = Utils.castView(view, R.id.hk_search_tv, "field 'hkSearchTv'", TextView.class);
    hkSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_city_list_rv, "field 'mRecyclerView'", XRecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBroadcastActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hkSearchEd = null;
    target.hkSearchDeleteIv = null;
    target.hkSearchTv = null;
    target.mRecyclerView = null;
    target.rlSearch = null;
    target.no_data_tv = null;

    // Removing the listener drops the anonymous class, and with it the reference that class holds
    // to the activity.
    hkSearchTvView.setOnClickListener(null);
    hkSearchTvView = null;
  }
}
