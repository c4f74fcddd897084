/*
 * Butter Knife binding for OrderRefundResultActivity: it looks up each view id in a root view and
 * stores the view in the matching package-private field of the activity, and unbind clears those
 * fields again. findRequiredViewAsType throws when a view is missing or has another type, naming
 * the field from its description string.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class OrderRefundResultActivity_ViewBinding implements Unbinder {
    private OrderRefundResultActivity target;

    @UiThread
    public OrderRefundResultActivity_ViewBinding(OrderRefundResultActivity target) {
        // With no root given, the activity's window decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRefundResultActivity_ViewBinding(OrderRefundResultActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the error message.
        target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.payment_commit_bill, "field 'timeShowTv'", TextView.class);
        target.leftRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftRl'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.payment_commit_bill_iv, "field 'imageView'", ImageView.class);
        target.upTv = Utils.findRequiredViewAsType(source, R.id.payment_commit_tv, "field 'upTv'", TextView.class);
        target.downLl = Utils.findRequiredViewAsType(source, R.id.payment_commit_bill_ll, "field 'downLl'", LinearLayout.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.payment_commit_btn, "field 'btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRefundResultActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeShowTv = null;
        target.leftRl = null;
        target.imageView = null;
        target.upTv = null;
        target.downLl = null;
        target.btn = null;
    }
}
