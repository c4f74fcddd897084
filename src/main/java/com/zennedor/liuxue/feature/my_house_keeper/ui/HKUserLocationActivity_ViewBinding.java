/*
 * Connects the five bound fields of HKUserLocationActivity to views looked up by id under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * the root. Utils.findRequiredViewAsType finds and casts each view, and throws an error naming the
 * quoted field when a view is missing or has the wrong type.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;

public class HKUserLocationActivity_ViewBinding implements Unbinder {
  private HKUserLocationActivity target;

  @UiThread
  public HKUserLocationActivity_ViewBinding(HKUserLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKUserLocationActivity_ViewBinding(HKUserLocationActivity target, View source) {
    this.target = target;

    target.hk_user_call_ll = Utils.findRequiredViewAsType(source, R.id.hk_user_call_ll, "field 'hk_user_call_ll'", LinearLayout.class);
    target.hk_user_location_name_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_location_name_tv, "field 'hk_user_location_name_tv'", TextView.class);
    target.hk_user_location_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_location_tv, "field 'hk_user_location_tv'", TextView.class);
    target.hk_user_location_head_iv = Utils.findRequiredViewAsType(source, R.id.hk_user_location_head_iv, "field 'hk_user_location_head_iv'", CircleImageView.class);
    target.hk_user_location_iv = Utils.findRequiredViewAsType(source, R.id.hk_user_location_iv, "field 'hk_user_location_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKUserLocationActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled. Nulling them
    // drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hk_user_call_ll = null;
    target.hk_user_location_name_tv = null;
    target.hk_user_location_tv = null;
    target.hk_user_location_head_iv = null;
    target.hk_user_location_iv = null;
  }
}
