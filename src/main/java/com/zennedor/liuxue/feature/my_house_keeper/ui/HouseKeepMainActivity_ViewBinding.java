/*
 * Binds thirteen views of the housekeeper home layout to HouseKeepMainActivity's fields by
 * resource id, and sets them back to null in unbind. The fields must be package-visible, because
 * they are assigned directly from this class.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;

public class HouseKeepMainActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null only while the bindings are live. unbind uses null to detect that the
   * bindings were already cleared.
   */
  private HouseKeepMainActivity target;

  @UiThread
  public HouseKeepMainActivity_ViewBinding(HouseKeepMainActivity target) {
    // The decor view is the search root here, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseKeepMainActivity_ViewBinding(HouseKeepMainActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name.
    // A layout edit that removes one of these ids therefore breaks screen start-up.
    target.hk_main_user_icon_rl = Utils.findRequiredViewAsType(source, R.id.hk_main_user_icon_rl, "field 'hk_main_user_icon_rl'", RelativeLayout.class);
    target.hk_main_call_rl = Utils.findRequiredViewAsType(source, R.id.hk_main_call_rl, "field 'hk_main_call_rl'", RelativeLayout.class);
    target.hk_main_cancel_rl = Utils.findRequiredViewAsType(source, R.id.hk_main_cancel_rl, "field 'hk_main_cancel_rl'", RelativeLayout.class);
    target.hk_main_reserve_rl = Utils.findRequiredViewAsType(source, R.id.hk_main_reserve_rl, "field 'hk_main_reserve_rl'", RelativeLayout.class);
    target.hk_main_canceled_rl = Utils.findRequiredViewAsType(source, R.id.hk_main_canceled_rl, "field 'hk_main_canceled_rl'", RelativeLayout.class);
    target.hk_main_finished_rl = Utils.findRequiredViewAsType(source, R.id.hk_main_finished_rl, "field 'hk_main_finished_rl'", RelativeLayout.class);
    target.hk_name_tv = Utils.findRequiredViewAsType(source, R.id.hk_name_tv, "field 'hk_name_tv'", TextView.class);
    target.hk_content_tv = Utils.findRequiredViewAsType(source, R.id.hk_content_tv, "field 'hk_content_tv'", TextView.class);
    target.hk_message_iv = Utils.findRequiredViewAsType(source, R.id.hk_message_iv, "field 'hk_message_iv'", ImageView.class);
    target.hk_head_iv = Utils.findRequiredViewAsType(source, R.id.hk_head_iv, "field 'hk_head_iv'", CircleImageView.class);
    target.hk_back_iv = Utils.findRequiredViewAsType(source, R.id.hk_back_iv, "field 'hk_back_iv'", ImageView.class);
    target.hk_main_cancel_tv_two = Utils.findRequiredViewAsType(source, R.id.hk_main_cancel_tv_two, "field 'hk_main_cancel_tv_two'", TextView.class);
    // The field name differs from its id; the error message quotes the field name,
    // hkSafetyAssessmentReport.
    target.hkSafetyAssessmentReport = Utils.findRequiredViewAsType(source, R.id.hk_safety_assessment_report, "field 'hkSafetyAssessmentReport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseKeepMainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A view added to the constructor
    // needs a matching line here too.
    target.hk_main_user_icon_rl = null;
    target.hk_main_call_rl = null;
    target.hk_main_cancel_rl = null;
    target.hk_main_reserve_rl = null;
    target.hk_main_canceled_rl = null;
    target.hk_main_finished_rl = null;
    target.hk_name_tv = null;
    target.hk_content_tv = null;
    target.hk_message_iv = null;
    target.hk_head_iv = null;
    target.hk_back_iv = null;
    target.hk_main_cancel_tv_two = null;
    target.hkSafetyAssessmentReport = null;
  }
}
