/*
 * Links each @BindView field of ProductPaymentSelectedActivity to its view in the layout and
 * clears those fields again on unbind.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

/**
 * Keeps the target only until unbind, which uses it to detect a second unbind call.
 */
public class ProductPaymentSelectedActivity_ViewBinding implements Unbinder {
  private ProductPaymentSelectedActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public ProductPaymentSelectedActivity_ViewBinding(ProductPaymentSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts it to the field's type; the quoted field name
   * labels the error thrown when the view is missing or of another type.
   */
  @UiThread
  public ProductPaymentSelectedActivity_ViewBinding(ProductPaymentSelectedActivity target,
      View source) {
    this.target = target;

    target.totalTv = Utils.findRequiredViewAsType(source, R.id.payment_total_tv, "field 'totalTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.payment_name_tv, "field 'nameTv'", TextView.class);
    target.alipayRl = Utils.findRequiredViewAsType(source, R.id.payment_alipay_rl, "field 'alipayRl'", RelativeLayout.class);
    target.wechatRl = Utils.findRequiredViewAsType(source, R.id.payment_wechat_rl, "field 'wechatRl'", RelativeLayout.class);
    target.alipayIv = Utils.findRequiredViewAsType(source, R.id.payment_alipay_iv, "field 'alipayIv'", ImageView.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.payment_wechat_iv, "field 'wechatIv'", ImageView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.payment_pay_btn, "field 'payBtn'", Button.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.payment_time_tv, "field 'timeTv'", TextView.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftRl'", RelativeLayout.class);
  }

  /**
   * Nulls the stored target before clearing the fields, so a second call throws instead of running
   * twice; clearing the fields drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductPaymentSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalTv = null;
    target.nameTv = null;
    target.alipayRl = null;
    target.wechatRl = null;
    target.alipayIv = null;
    target.wechatIv = null;
    target.payBtn = null;
    target.timeTv = null;
    target.leftRl = null;
  }
}
