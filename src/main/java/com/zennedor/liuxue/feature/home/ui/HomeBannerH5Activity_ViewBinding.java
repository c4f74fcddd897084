/*
 * Binds HomeBannerH5Activity's webView field to the required WebView with id
 * bill_detail_agreement_web_view, using the window's decor view when given only the activity.
 * unbind clears the field and the target, and a second call throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HomeBannerH5Activity_ViewBinding implements Unbinder {
  private HomeBannerH5Activity target;

  @UiThread
  public HomeBannerH5Activity_ViewBinding(HomeBannerH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBannerH5Activity_ViewBinding(HomeBannerH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.bill_detail_agreement_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerH5Activity target = this.target;
    // Fails on a repeated unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
