/*
 * Connects UserRightActivity's nine view fields to views in its layout and disconnects them again.
 * The one-argument constructor uses the window's decor view as the search root, so the layout must
 * already be inflated into the window; the two-argument form searches any view it is given. Each
 * lookup by id fails with an error naming the field when the view is absent or not of the expected
 * type. A layout change that drops one of these ids therefore breaks at binding time, not on first
 * use.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class UserRightActivity_ViewBinding implements Unbinder {
  private UserRightActivity target;

  @UiThread
  public UserRightActivity_ViewBinding(UserRightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRightActivity_ViewBinding(UserRightActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.leftBackRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftBackRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.member_title_rl, "field 'titleRl'", RelativeLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.member_right_list_empty_rl, "field 'emptyRl'", RelativeLayout.class);
    target.member_right_list_empty_iv = Utils.findRequiredViewAsType(source, R.id.member_right_list_empty_iv, "field 'member_right_list_empty_iv'", ImageView.class);
    target.member_right_list_empty_btn = Utils.findRequiredViewAsType(source, R.id.member_right_list_empty_btn, "field 'member_right_list_empty_btn'", Button.class);
    target.member_right_list_empty_rv = Utils.findRequiredViewAsType(source, R.id.member_right_list_empty_rv, "field 'member_right_list_empty_rv'", MyMessRcycleView.class);
    target.member_member_name_tv = Utils.findRequiredViewAsType(source, R.id.member_member_name_tv, "field 'member_member_name_tv'", TextView.class);
    target.member_member_tv = Utils.findRequiredViewAsType(source, R.id.member_member_tv, "field 'member_member_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRightActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled. A
    // second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any later use needs a fresh binding.
    target.leftBackRl = null;
    target.titleTv = null;
    target.titleRl = null;
    target.emptyRl = null;
    target.member_right_list_empty_iv = null;
    target.member_right_list_empty_btn = null;
    target.member_right_list_empty_rv = null;
    target.member_member_name_tv = null;
    target.member_member_tv = null;
  }
}
