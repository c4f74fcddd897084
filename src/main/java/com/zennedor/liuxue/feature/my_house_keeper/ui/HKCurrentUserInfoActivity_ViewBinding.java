/*
 * Wires each of the customer detail activity's ten TextView fields to its view id and releases
 * them on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument one searches the given root, so a caller can bind against another view tree.
 * Binding must finish before the activity's initData writes to these fields.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HKCurrentUserInfoActivity_ViewBinding implements Unbinder {
  private HKCurrentUserInfoActivity target;

  @UiThread
  public HKCurrentUserInfoActivity_ViewBinding(HKCurrentUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKCurrentUserInfoActivity_ViewBinding(HKCurrentUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that failure message.
    target.hk_c_user_info_name = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_name, "field 'hk_c_user_info_name'", TextView.class);
    target.hk_c_user_info_id = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_id, "field 'hk_c_user_info_id'", TextView.class);
    target.hk_c_user_info_pp = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_pp, "field 'hk_c_user_info_pp'", TextView.class);
    target.hk_c_user_info_g = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_g, "field 'hk_c_user_info_g'", TextView.class);
    target.hk_c_user_info_bd = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_bd, "field 'hk_c_user_info_bd'", TextView.class);
    target.hk_c_user_info_bt = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_bt, "field 'hk_c_user_info_bt'", TextView.class);
    target.hk_c_user_info_d_str = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_d_str, "field 'hk_c_user_info_d_str'", TextView.class);
    target.hk_c_user_info_d_h_str = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_d_h_str, "field 'hk_c_user_info_d_h_str'", TextView.class);
    target.hk_c_user_info_e_relation = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_e_relation, "field 'hk_c_user_info_e_relation'", TextView.class);
    target.hk_c_user_info_e_num_relation = Utils.findRequiredViewAsType(source, R.id.hk_c_user_info_e_num_relation, "field 'hk_c_user_info_e_num_relation'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one, as the CallSuper annotation marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    HKCurrentUserInfoActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, and the activity must not
    // use them after this point.
    target.hk_c_user_info_name = null;
    target.hk_c_user_info_id = null;
    target.hk_c_user_info_pp = null;
    target.hk_c_user_info_g = null;
    target.hk_c_user_info_bd = null;
    target.hk_c_user_info_bt = null;
    target.hk_c_user_info_d_str = null;
    target.hk_c_user_info_d_h_str = null;
    target.hk_c_user_info_e_relation = null;
    target.hk_c_user_info_e_num_relation = null;
  }
}
