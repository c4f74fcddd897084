/*
 * Binds the fifteen views of the order-detail screen into fields of a TSOrderDetailActivity by
 * looking each one up by id under a root view, and clears those fields again in unbind. The
 * one-argument constructor uses the activity window's decor view as that root, so it must run
 * after the activity's content view is set. The two-argument constructor does the lookups. unbind
 * works once: a second call finds target already null and throws.
 */
package com.zennedor.liuxue.feature.vedio.ui;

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

public class TSOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind; its nullness is what marks the
   * bindings as cleared.
   */
  private TSOrderDetailActivity target;

  @UiThread
  public TSOrderDetailActivity_ViewBinding(TSOrderDetailActivity target) {
    // Searching from the decor view covers the whole window, so ids anywhere in the content view
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSOrderDetailActivity_ViewBinding(TSOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the field from the quoted
    // description, when the id is absent or the view is not of the given class, so a layout change
    // that drops or retypes any of these ids breaks construction.
    target.ts_item_pay_amount_tv = Utils.findRequiredViewAsType(source, R.id.ts_item_pay_amount_tv, "field 'ts_item_pay_amount_tv'", TextView.class);
    target.ts_order_detail_status_tv = Utils.findRequiredViewAsType(source, R.id.ts_order_detail_status_tv, "field 'ts_order_detail_status_tv'", TextView.class);
    target.ts_item_order_time_tv = Utils.findRequiredViewAsType(source, R.id.ts_item_order_time_tv, "field 'ts_item_order_time_tv'", TextView.class);
    target.ts_item_cancel_time_ll = Utils.findRequiredViewAsType(source, R.id.ts_item_cancel_time_ll, "field 'ts_item_cancel_time_ll'", LinearLayout.class);
    target.ts_item_cancel_time_tv = Utils.findRequiredViewAsType(source, R.id.ts_item_cancel_time_tv, "field 'ts_item_cancel_time_tv'", TextView.class);
    // This field takes the app's own rounded image view class, so the layout must declare that
    // widget type at this id.
    target.ts_detail_hot_class_item_iv = Utils.findRequiredViewAsType(source, R.id.ts_detail_hot_class_item_iv, "field 'ts_detail_hot_class_item_iv'", CustomRoundAngleImageView.class);
    target.ts_detail_hot_class_item_name_tv = Utils.findRequiredViewAsType(source, R.id.ts_detail_hot_class_item_name_tv, "field 'ts_detail_hot_class_item_name_tv'", TextView.class);
    target.ts_detail_hot_class_item_hint_tv = Utils.findRequiredViewAsType(source, R.id.ts_detail_hot_class_item_hint_tv, "field 'ts_detail_hot_class_item_hint_tv'", TextView.class);
    target.ts_detail_item_order_btn_chinese_ll = Utils.findRequiredViewAsType(source, R.id.ts_detail_item_order_btn_chinese_ll, "field 'ts_detail_item_order_btn_chinese_ll'", RelativeLayout.class);
    target.ts_detail_item_order_pay_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_item_order_pay_rl, "field 'ts_detail_item_order_pay_rl'", RelativeLayout.class);
    target.ts_item_pay_time_ll = Utils.findRequiredViewAsType(source, R.id.ts_item_pay_time_ll, "field 'ts_item_pay_time_ll'", LinearLayout.class);
    target.ts_item_pay_time_tv = Utils.findRequiredViewAsType(source, R.id.ts_item_pay_time_tv, "field 'ts_item_pay_time_tv'", TextView.class);
    // Field name and id are paired one by one, so camelCase fields such as tsMemberPriceTv still
    // map to underscore ids such as ts_member_price_tv.
    target.tsMemberPriceTv = Utils.findRequiredViewAsType(source, R.id.ts_member_price_tv, "field 'tsMemberPriceTv'", TextView.class);
    target.tsOrginPriceTv = Utils.findRequiredViewAsType(source, R.id.ts_orgin_price_tv, "field 'tsOrginPriceTv'", TextView.class);
    target.ts_hot_class_item_ll = Utils.findRequiredViewAsType(source, R.id.ts_hot_class_item_ll, "field 'ts_hot_class_item_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSOrderDetailActivity target = this.target;
    // Copying target to a local before nulling it lets the clearing below finish while the binding
    // already reports itself as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views of the layout being torn
    // down.
    target.ts_item_pay_amount_tv = null;
    target.ts_order_detail_status_tv = null;
    target.ts_item_order_time_tv = null;
    target.ts_item_cancel_time_ll = null;
    target.ts_item_cancel_time_tv = null;
    target.ts_detail_hot_class_item_iv = null;
    target.ts_detail_hot_class_item_name_tv = null;
    target.ts_detail_hot_class_item_hint_tv = null;
    target.ts_detail_item_order_btn_chinese_ll = null;
    target.ts_detail_item_order_pay_rl = null;
    target.ts_item_pay_time_ll = null;
    target.ts_item_pay_time_tv = null;
    target.tsMemberPriceTv = null;
    target.tsOrginPriceTv = null;
    target.ts_hot_class_item_ll = null;
  }
}
