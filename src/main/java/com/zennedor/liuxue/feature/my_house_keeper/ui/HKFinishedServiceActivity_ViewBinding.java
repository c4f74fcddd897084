/*
 * Binds the activity's list and no-data text fields to their views by id, and clears them again on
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

public class HKFinishedServiceActivity_ViewBinding implements Unbinder {
    private HKFinishedServiceActivity target;

    @UiThread
    public HKFinishedServiceActivity_ViewBinding(HKFinishedServiceActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HKFinishedServiceActivity_ViewBinding(HKFinishedServiceActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_finished_rv, "field 'mRecyclerView'", XRecyclerView.class);
        target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HKFinishedServiceActivity target = this.target;
        // A second unbind throws instead of passing silently, because the target reference is
        // dropped on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.no_data_tv = null;
    }
}
