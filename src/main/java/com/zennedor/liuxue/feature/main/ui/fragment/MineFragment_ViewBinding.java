/*
 * Binds two TextViews and a LinearLayout of MineFragment from a root view, and routes clicks on
 * both text views to target.onViewClicked. It keeps its own references to the clicked views so
 * that unbind can remove their listeners after clearing the fragment's fields. There is no
 * decor-view constructor, so callers must pass the fragment's root view. unbind may be called only
 * once.
 */
package com.zennedor.liuxue.feature.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View mineLiveBroadcastView;

  private View mineCloseBroadcastView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView is followed by castView so the untyped view can be kept for the listener
    // while the typed one goes to the field.
    view = Utils.findRequiredView(source, R.id.mine_live_broadcast, "field 'mineLiveBroadcast' and method 'onViewClicked'");
    target.mineLiveBroadcast = Utils.castView(view, R.id.mine_live_broadcast, "field 'mineLiveBroadcast'", TextView.class);
    mineLiveBroadcastView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before it re-enables itself
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed along, so onViewClicked can tell the two text views apart by
        // it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_close_broadcast, "field 'mineCloseBroadcast' and method 'onViewClicked'");
    target.mineCloseBroadcast = Utils.castView(view, R.id.mine_close_broadcast, "field 'mineCloseBroadcast'", TextView.class);
    mineCloseBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineLiveBroadcast = null;
    target.mineCloseBroadcast = null;
    target.llLive = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the fragment.
    mineLiveBroadcastView.setOnClickListener(null);
    mineLiveBroadcastView = null;
    mineCloseBroadcastView.setOnClickListener(null);
    mineCloseBroadcastView = null;
  }
}
