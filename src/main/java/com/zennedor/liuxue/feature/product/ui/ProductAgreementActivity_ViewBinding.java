/*
 * ButterKnife binder for ProductAgreementActivity. The constructor looks up the WebView by id
 * under the source view and throws if it is absent or of another class. unbind drops the activity
 * reference first, so a second call throws, then clears the view field.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class ProductAgreementActivity_ViewBinding implements Unbinder {
  private ProductAgreementActivity target;

  @UiThread
  public ProductAgreementActivity_ViewBinding(ProductAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAgreementActivity_ViewBinding(ProductAgreementActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.bill_detail_agreement_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
