/*
 * Wires the order detail screen's views into the fields of an OrderDetailActivity and later clears
 * them again. The constructor looks up each view by its layout id under a root view and stores it,
 * cast to the expected widget type, in the matching activity field. unbind nulls those same fields
 * so the activity no longer holds the views. The binding keeps its own reference to the activity
 * as the state that links the two calls, and unbind may run only once.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

/**
 * Holds the activity between binding and unbinding; a null target marks the binding as already
 * cleared.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not of the given class, so a layout change that drops or retypes one of these views
    // shows up here at bind time rather than later as a null field.
    target.leftBackRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftBackRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'statusTv'", TextView.class);
    target.statusContentTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_content_tv, "field 'statusContentTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_name_tv, "field 'nameTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.order_detail_country_tv, "field 'countryTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_method_tv, "field 'payMethodTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_create_time_tv, "field 'createTimeTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_detail_num_tv, "field 'orderNumTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_amount_tv, "field 'amountTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.customRoundAngleImageView = Utils.findRequiredViewAsType(source, R.id.order_detail_iv, "field 'customRoundAngleImageView'", CustomRoundAngleImageView.class);
    target.statusReasonTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_reason_tv, "field 'statusReasonTv'", TextView.class);
    target.myMessRcycleView = Utils.findRequiredViewAsType(source, R.id.order_detail_user_info_rv, "field 'myMessRcycleView'", MyMessRcycleView.class);
    target.productInfoll = Utils.findRequiredViewAsType(source, R.id.order_detail_product_ll, "field 'productInfoll'", LinearLayout.class);
    target.order_detail_refund_only_ll = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_only_ll, "field 'order_detail_refund_only_ll'", LinearLayout.class);
    target.order_detail_refund_only_progress_ll = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_only_progress_ll, "field 'order_detail_refund_only_progress_ll'", LinearLayout.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.refundMothedTv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_method_tv, "field 'refundMothedTv'", TextView.class);
    target.order_detail_refund_only_progress_ll_rv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_only_progress_ll_rv, "field 'order_detail_refund_only_progress_ll_rv'", MyMessRcycleView.class);
    target.order_detail_sv = Utils.findRequiredViewAsType(source, R.id.order_detail_sv, "field 'order_detail_sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws rather than passing silently; the check reads a local copy so the field
    // can be cleared before the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so both lists must change
    // together when a view is added or removed.
    target.leftBackRl = null;
    target.titleTv = null;
    target.statusTv = null;
    target.statusContentTv = null;
    target.nameTv = null;
    target.countryTv = null;
    target.payMethodTv = null;
    target.createTimeTv = null;
    target.orderNumTv = null;
    target.amountTv = null;
    target.totalPriceTv = null;
    target.customRoundAngleImageView = null;
    target.statusReasonTv = null;
    target.myMessRcycleView = null;
    target.productInfoll = null;
    target.order_detail_refund_only_ll = null;
    target.order_detail_refund_only_progress_ll = null;
    target.refundAmountTv = null;
    target.refundMothedTv = null;
    target.order_detail_refund_only_progress_ll_rv = null;
    target.order_detail_sv = null;
  }
}
