/*
 * Connects TSHomeFragment's annotated fields to their views in a given root view and attaches a
 * debounced click listener on the ll_go_tab row that calls onViewClicked. unbind clears those
 * fields and the listener, and a second call to unbind throws. view2131297092 holds the clicked
 * view so unbind can remove its listener.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class TSHomeFragment_ViewBinding implements Unbinder {
  private TSHomeFragment target;

  private View view2131297092;

  @UiThread
  public TSHomeFragment_ViewBinding(final TSHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail if the id is missing from source, so every
    // bound field is set once the constructor returns.
    view = Utils.findRequiredView(source, R.id.ll_go_tab, "field 'llGoTab' and method 'onViewClicked'");
    target.llGoTab = Utils.castView(view, R.id.ll_go_tab, "field 'llGoTab'", LinearLayout.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.liveRecyclervView = Utils.findRequiredViewAsType(source, R.id.live_recyclerv_view, "field 'liveRecyclervView'", MyMessRcycleView.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
    target.llTxtBanner = Utils.findRequiredViewAsType(source, R.id.ll_txt_banner, "field 'llTxtBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSHomeFragment target = this.target;
    // Setting target to null right after this check is what makes a second unbind throw instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoTab = null;
    target.liveRecyclervView = null;
    target.tvBanner = null;
    target.llTxtBanner = null;

    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
