/*
 * Binds the three views of ProductPaymentCommitActivity, the countdown text, the title's left area
 * and the confirm button, by their layout ids, and clears all three fields in unbind.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class ProductPaymentCommitActivity_ViewBinding implements Unbinder {
  private ProductPaymentCommitActivity target;

  @UiThread
  public ProductPaymentCommitActivity_ViewBinding(ProductPaymentCommitActivity target) {
    // Without a root view, the activity window's decor view is the one searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPaymentCommitActivity_ViewBinding(ProductPaymentCommitActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of the wrong class. title_left_rl
    // therefore has to be in this activity's layout, probably through its title bar.
    target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.payment_commit_bill, "field 'timeShowTv'", TextView.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftRl'", RelativeLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.payment_commit_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPaymentCommitActivity target = this.target;
    // Calling unbind again after the first time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeShowTv = null;
    target.leftRl = null;
    target.confirmBtn = null;
  }
}
