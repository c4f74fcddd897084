/*
 * Binds the tab strip and pager of TSOrderManagerActivity by id from a root view, and nulls them
 * in unbind. The one-argument constructor searches the window's decor view. Both lookups must find
 * views of the declared types, and unbind throws if called a second time.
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

public class TSOrderManagerActivity_ViewBinding implements Unbinder {
  private TSOrderManagerActivity target;

  @UiThread
  public TSOrderManagerActivity_ViewBinding(TSOrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSOrderManagerActivity_ViewBinding(TSOrderManagerActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_orders_pei, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_manager_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSOrderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity must not use mTabLayout or mViewPager, since both are null.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
