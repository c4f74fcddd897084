/*
 * Binds MyServiceListActivity's tab row and pager fields by resource id and nulls them on unbind,
 * which may run only once per instance.
 */
package com.zennedor.liuxue.feature.my_service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class MyServiceListActivity_ViewBinding implements Unbinder {
  private MyServiceListActivity target;

  @UiThread
  public MyServiceListActivity_ViewBinding(MyServiceListActivity target) {
    // Searches the whole window's view tree, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceListActivity_ViewBinding(MyServiceListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_service_pei, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_service_manager_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
