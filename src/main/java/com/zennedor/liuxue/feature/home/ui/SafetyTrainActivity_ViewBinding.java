/*
 * Wires SafetyTrainActivity's mTabLayout and mViewPager to the views with ids tab_orders_pei and
 * order_manager_vp. The single-argument constructor searches from the window decor view. unbind
 * clears both fields and the stored target, and throws IllegalStateException if called again after
 * the bindings are cleared.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class SafetyTrainActivity_ViewBinding implements Unbinder {
    private SafetyTrainActivity target;

    @UiThread
    public SafetyTrainActivity_ViewBinding(SafetyTrainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafetyTrainActivity_ViewBinding(SafetyTrainActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or holds a view of another type, so both
        // views must exist in the inflated layout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_orders_pei, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_manager_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafetyTrainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
