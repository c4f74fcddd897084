/*
 * Binds the refund request screen's views to the fields of an OrderRefundApplyActivity and clears
 * them again. The constructor finds each view by id under a root view, casts it to the field's
 * widget type and assigns it; unbind drops the stored activity and nulls the same fields. It needs
 * the layout already set when constructed, and unbind may run only once.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

public class OrderRefundApplyActivity_ViewBinding implements Unbinder {
  private OrderRefundApplyActivity target;

  @UiThread
  public OrderRefundApplyActivity_ViewBinding(OrderRefundApplyActivity target) {
    // Searches from the window's decor view, so each view may sit anywhere in the activity's tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundApplyActivity_ViewBinding(OrderRefundApplyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException at bind time with the
    // quoted field name in the message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_name_tv, "field 'nameTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_country_tv, "field 'countryTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_pay_method_tv, "field 'payMethodTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_create_time_tv, "field 'createTimeTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_num_tv, "field 'orderNumTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_amount_tv, "field 'amountTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.customRoundAngleImageView = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_iv, "field 'customRoundAngleImageView'", CustomRoundAngleImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_order_status_tv, "field 'orderStatusTv'", TextView.class);
    // This id carries the order detail prefix, yet the lookup is required, so it must exist in
    // this screen's layout too.
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.order_detail_hint_tv, "field 'hintTv'", TextView.class);
    target.refundEd = Utils.findRequiredViewAsType(source, R.id.order_refund_ed, "field 'refundEd'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.order_refund_commit_btn, "field 'commitBtn'", Button.class);
    target.productInfoLl = Utils.findRequiredViewAsType(source, R.id.order_refund_apply_product_ll, "field 'productInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundApplyActivity target = this.target;
    // A second call throws; the local copy lets the field be cleared before the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, so both lists change together.
    target.nameTv = null;
    target.countryTv = null;
    target.payMethodTv = null;
    target.createTimeTv = null;
    target.orderNumTv = null;
    target.amountTv = null;
    target.totalPriceTv = null;
    target.customRoundAngleImageView = null;
    target.orderStatusTv = null;
    target.hintTv = null;
    target.refundEd = null;
    target.commitBtn = null;
    target.productInfoLl = null;
  }
}
