/*
 * Wires LivePaymentSelectedActivity to its layout by looking up seven views by id and storing them
 * in the activity's fields. It attaches no listeners, because the activity handles clicks itself
 * with Rx subscriptions. unbind clears those same fields and refuses to run a second time.
 */
package com.zennedor.liuxue.feature.live.ui;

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

public class LivePaymentSelectedActivity_ViewBinding implements Unbinder {
  private LivePaymentSelectedActivity target;

  @UiThread
  public LivePaymentSelectedActivity_ViewBinding(LivePaymentSelectedActivity target) {
    // Searches from the window's decor view, so each id must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePaymentSelectedActivity_ViewBinding(LivePaymentSelectedActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.payment_total_tv, "field 'totalTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.payment_name_tv, "field 'nameTv'", TextView.class);
    target.alipayRl = Utils.findRequiredViewAsType(source, R.id.payment_alipay_rl, "field 'alipayRl'", RelativeLayout.class);
    target.wechatRl = Utils.findRequiredViewAsType(source, R.id.payment_wechat_rl, "field 'wechatRl'", RelativeLayout.class);
    target.alipayIv = Utils.findRequiredViewAsType(source, R.id.payment_alipay_iv, "field 'alipayIv'", ImageView.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.payment_wechat_iv, "field 'wechatIv'", ImageView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.payment_pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePaymentSelectedActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalTv = null;
    target.nameTv = null;
    target.alipayRl = null;
    target.wechatRl = null;
    target.alipayIv = null;
    target.wechatIv = null;
    target.payBtn = null;
  }
}
