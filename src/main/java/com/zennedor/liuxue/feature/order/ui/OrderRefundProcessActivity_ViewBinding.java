/*
 * Connects OrderRefundProcessActivity's sixteen view fields to views looked up by id under a root
 * view, and sets them back to null when unbound. The one-argument constructor uses the activity
 * window's decor view as the root, while the two-argument form accepts any view that contains
 * these ids. Each lookup fails, naming the quoted field, when the view with that id is missing or
 * is not of the expected class, so the layout must hold all sixteen ids with matching types.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class OrderRefundProcessActivity_ViewBinding implements Unbinder {
  private OrderRefundProcessActivity target;

  @UiThread
  public OrderRefundProcessActivity_ViewBinding(OrderRefundProcessActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundProcessActivity_ViewBinding(OrderRefundProcessActivity target, View source) {
    // target is kept so unbind can reach the same activity later.
    this.target = target;

    target.leftBackRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftBackRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'statusTv'", TextView.class);
    target.order_detail_refund_only_progress_ll_rv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_only_progress_ll_rv, "field 'order_detail_refund_only_progress_ll_rv'", MyMessRcycleView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.refundMothedTv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_method_tv, "field 'refundMothedTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_name_tv, "field 'nameTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.order_detail_country_tv, "field 'countryTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_method_tv, "field 'payMethodTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_create_time_tv, "field 'createTimeTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_detail_num_tv, "field 'orderNumTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_amount_tv, "field 'amountTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price_tv, "field 'totalPriceTv'", TextView.class);
    // The image view must be a CustomRoundAngleImageView, not just any image view, or this lookup
    // fails.
    target.customRoundAngleImageView = Utils.findRequiredViewAsType(source, R.id.order_detail_iv, "field 'customRoundAngleImageView'", CustomRoundAngleImageView.class);
    target.statusContentTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_content_tv, "field 'statusContentTv'", TextView.class);
    // The product block is bound like the other fields, and the activity attaches its click
    // handler to it.
    target.productInfoll = Utils.findRequiredViewAsType(source, R.id.order_detail_product_ll, "field 'productInfoll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundProcessActivity target = this.target;
    // Unbinding works only once: the first call clears target, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the activity no longer references the views; the
    // list matches the sixteen fields bound in the constructor.
    target.leftBackRl = null;
    target.titleTv = null;
    target.statusTv = null;
    target.order_detail_refund_only_progress_ll_rv = null;
    target.refundAmountTv = null;
    target.refundMothedTv = null;
    target.nameTv = null;
    target.countryTv = null;
    target.payMethodTv = null;
    target.createTimeTv = null;
    target.orderNumTv = null;
    target.amountTv = null;
    target.totalPriceTv = null;
    target.customRoundAngleImageView = null;
    target.statusContentTv = null;
    target.productInfoll = null;
  }
}
