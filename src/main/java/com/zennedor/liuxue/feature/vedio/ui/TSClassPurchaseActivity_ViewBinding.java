/*
 * Copies the seven views of the class purchase screen from a root view into the matching fields of
 * TSClassPurchaseActivity, and sets those fields back to null on unbind.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

public class TSClassPurchaseActivity_ViewBinding implements Unbinder {
    private TSClassPurchaseActivity target;

    @UiThread
    public TSClassPurchaseActivity_ViewBinding(TSClassPurchaseActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TSClassPurchaseActivity_ViewBinding(TSClassPurchaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type. The quoted text names the field in that error.
        target.hot_class_item_iv = Utils.findRequiredViewAsType(source, R.id.hot_class_item_iv, "field 'hot_class_item_iv'", CustomRoundAngleImageView.class);
        target.ts_purchase_price_up_tv = Utils.findRequiredViewAsType(source, R.id.ts_purchase_price_up_tv, "field 'ts_purchase_price_up_tv'", TextView.class);
        target.hot_class_item_name_tv = Utils.findRequiredViewAsType(source, R.id.hot_class_item_name_tv, "field 'hot_class_item_name_tv'", TextView.class);
        target.hot_class_item_hint_tv = Utils.findRequiredViewAsType(source, R.id.hot_class_item_hint_tv, "field 'hot_class_item_hint_tv'", TextView.class);
        target.ts_member_price_tv = Utils.findRequiredViewAsType(source, R.id.ts_member_price_tv, "field 'ts_member_price_tv'", TextView.class);
        target.ts_orgin_price_tv = Utils.findRequiredViewAsType(source, R.id.ts_orgin_price_tv, "field 'ts_orgin_price_tv'", TextView.class);
        target.ts_confirm_btn = Utils.findRequiredViewAsType(source, R.id.ts_confirm_btn, "field 'ts_confirm_btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TSClassPurchaseActivity target = this.target;
        // Clearing target before the fields means a second unbind call fails with this exception
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so code that touches them must not run
        // after unbind.
        target.hot_class_item_iv = null;
        target.ts_purchase_price_up_tv = null;
        target.hot_class_item_name_tv = null;
        target.hot_class_item_hint_tv = null;
        target.ts_member_price_tv = null;
        target.ts_orgin_price_tv = null;
        target.ts_confirm_btn = null;
    }
}
