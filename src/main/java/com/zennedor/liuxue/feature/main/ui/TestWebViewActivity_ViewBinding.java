/*
 * Binds the web view, view pager, toolbar and collapsing toolbar layout of TestWebViewActivity
 * from a root view into its fields, and nulls them again in unbind. The single-argument form
 * searches the activity's decor view. Lookup failures throw from the constructor. unbind throws
 * IllegalStateException on a second call because target has already been cleared.
 */
package com.zennedor.liuxue.feature.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.NestedScrollWebView;

public class TestWebViewActivity_ViewBinding implements Unbinder {
  private TestWebViewActivity target;

  @UiThread
  public TestWebViewActivity_ViewBinding(TestWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestWebViewActivity_ViewBinding(TestWebViewActivity target, View source) {
    this.target = target;

    // The view at this id must be a NestedScrollWebView or a subclass of it; a plain WebView would
    // make the lookup throw.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.test_webview, "field 'mWebView'", NestedScrollWebView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.test_view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.test_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.test_ctl, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field reference is released here; destroying the web view itself happens in the
    // activity's onDestroy.
    target.mWebView = null;
    target.viewPager = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
  }
}
