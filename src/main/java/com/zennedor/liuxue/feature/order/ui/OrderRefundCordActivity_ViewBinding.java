/*
 * Connects OrderRefundCordActivity's four view fields to views looked up by id under a root view,
 * and detaches them again. The one-argument constructor uses the activity window's decor view as
 * that root. Each lookup fails, naming the quoted field, when the view is absent or of another
 * type.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class OrderRefundCordActivity_ViewBinding implements Unbinder {
  private OrderRefundCordActivity target;

  @UiThread
  public OrderRefundCordActivity_ViewBinding(OrderRefundCordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundCordActivity_ViewBinding(OrderRefundCordActivity target, View source) {
    this.target = target;

    target.leftBackRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftBackRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'statusTv'", TextView.class);
    target.order_detail_refund_only_progress_ll_rv = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_only_progress_ll_rv, "field 'order_detail_refund_only_progress_ll_rv'", MyMessRcycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundCordActivity target = this.target;
    // Unbinding works only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.leftBackRl = null;
    target.titleTv = null;
    target.statusTv = null;
    target.order_detail_refund_only_progress_ll_rv = null;
  }
}
