/*
 * Binds the TabLayout (tab_orders_pei) and ViewPager (order_manager_vp) of TSMyClassActivity by
 * id, and each lookup throws on a missing or wrongly typed view. The one-argument constructor
 * searches the activity window's decor view. unbind nulls both fields and the target, so a
 * repeated unbind throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class TSMyClassActivity_ViewBinding implements Unbinder {
  private TSMyClassActivity target;

  @UiThread
  public TSMyClassActivity_ViewBinding(TSMyClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSMyClassActivity_ViewBinding(TSMyClassActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_orders_pei, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_manager_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSMyClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
