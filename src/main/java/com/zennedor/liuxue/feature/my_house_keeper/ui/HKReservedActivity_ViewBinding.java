/*
 * Binds the appointed-services activity's recycler view and no-data text by id, and clears both on
 * unbind.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HKReservedActivity_ViewBinding implements Unbinder {
    private HKReservedActivity target;

    @UiThread
    public HKReservedActivity_ViewBinding(HKReservedActivity target) {
        // The window's decor view is the lookup root when no root view is given; a missing or
        // mistyped view makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HKReservedActivity_ViewBinding(HKReservedActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rsed_rv, "field 'mRecyclerView'", XRecyclerView.class);
        target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HKReservedActivity target = this.target;
        // The target is dropped on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.no_data_tv = null;
    }
}
