/*
 * Binds HomeInfoDetailActivity's linearLayout field to the required LinearLayout with id
 * home_info_detail_ll, searching the decor view when given only the activity. The WebView that
 * activity adds at runtime is not bound here. unbind clears the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HomeInfoDetailActivity_ViewBinding implements Unbinder {
  private HomeInfoDetailActivity target;

  @UiThread
  public HomeInfoDetailActivity_ViewBinding(HomeInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeInfoDetailActivity_ViewBinding(HomeInfoDetailActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.home_info_detail_ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInfoDetailActivity target = this.target;
    // Fails on a repeated unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
