/*
 * Wires EndBroadcastActivity to its layout by looking up each bound view by id and storing it in
 * the activity's fields. The search button's clicks are routed to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing every field and detaching that listener.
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

public class EndBroadcastActivity_ViewBinding implements Unbinder {
  private EndBroadcastActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View hkSearchTvView;

  @UiThread
  public EndBroadcastActivity_ViewBinding(EndBroadcastActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndBroadcastActivity_ViewBinding(final EndBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when an id is missing, with the quoted description
    // naming the field in the message.
    target.hkSearchEd = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hkSearchEd'", EditText.class);
    target.hkSearchDeleteIv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hkSearchDeleteIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hk_search_tv, "field 'hkSearchTv' and method 'onViewClicked'");
    target.hkSearchTv = Utils.castView(view, R.id.hk_search_tv, "field 'hkSearchTv'", TextView.class);
    hkSearchTvView = view;
    // Butter Knife's debouncing listener ignores clicks that follow another too closely, so a
    // double tap runs the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_city_list_rv, "field 'mRecyclerView'", XRecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndBroadcastActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hkSearchEd = null;
    target.hkSearchDeleteIv = null;
    target.hkSearchTv = null;
    target.mRecyclerView = null;
    target.rlSearch = null;
    target.no_data_tv = null;

    // Detaching the listener drops its reference to the activity held by the view.
    hkSearchTvView.setOnClickListener(null);
    hkSearchTvView = null;
  }
}
