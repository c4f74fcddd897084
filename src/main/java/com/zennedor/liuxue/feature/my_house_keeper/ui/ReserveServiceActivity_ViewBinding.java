/*
 * Connects ReserveServiceActivity's three @BindView fields to their views in the inflated layout,
 * and clears them on unbind, which may run only once.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class ReserveServiceActivity_ViewBinding implements Unbinder {
    private ReserveServiceActivity target;

    @UiThread
    public ReserveServiceActivity_ViewBinding(ReserveServiceActivity target) {
        // Uses the window's decor view as the search root for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveServiceActivity_ViewBinding(ReserveServiceActivity target, View source) {
        this.target = target;

        target.rs_account_tv = Utils.findRequiredViewAsType(source, R.id.rs_account_tv, "field 'rs_account_tv'", TextView.class);
        // The field name differs from its id, rs_btn; the string is the name reported if the view
        // is missing.
        target.mReserveBtn = Utils.findRequiredViewAsType(source, R.id.rs_btn, "field 'mReserveBtn'", Button.class);
        target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveServiceActivity target = this.target;
        // Rejects a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rs_account_tv = null;
        target.mReserveBtn = null;
        target.no_data_tv = null;
    }
}
