/*
 * Binds the activity's web view field by its layout id and clears it again on unbind, for use with
 * ButterKnife.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class ProductCompareActivity_ViewBinding implements Unbinder {
  private ProductCompareActivity target;

  @UiThread
  public ProductCompareActivity_ViewBinding(ProductCompareActivity target) {
    // Without an explicit root, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCompareActivity_ViewBinding(ProductCompareActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.bill_detail_compare_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCompareActivity target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
