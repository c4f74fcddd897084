/*
 * Wires the reserve-service detail screen's views into the activity's fields, and later clears
 * them. The one-argument constructor uses the window's decor view as the search root and hands off
 * to the two-argument constructor. That constructor looks up each view by id through ButterKnife's
 * Utils and assigns it to the matching activity field. unbind sets every one of those fields back
 * to null. Construction must come after the activity's layout is in place, because a missing id or
 * a view of the wrong type throws during lookup. unbind works once per binding.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;

public class ReserveServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It is set to null once unbind runs, which is
   * how a second unbind call is detected.
   */
  private ReserveServiceDetailActivity target;

  @UiThread
  public ReserveServiceDetailActivity_ViewBinding(ReserveServiceDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found. The layout must already be set on the activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveServiceDetailActivity_ViewBinding(ReserveServiceDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException if the id is absent or the
    // view is not of the given class. The quoted field description ends up in that message, so the
    // failing field can be identified.
    target.myCountyHorizontalSmallScrollView = Utils.findRequiredViewAsType(source, R.id.rs_detail_country_sv, "field 'myCountyHorizontalSmallScrollView'", MyCountyHorizontalScrollView.class);
    target.rs_city_rl = Utils.findRequiredViewAsType(source, R.id.rs_city_rl, "field 'rs_city_rl'", RelativeLayout.class);
    target.rs_time_rl = Utils.findRequiredViewAsType(source, R.id.rs_time_rl, "field 'rs_time_rl'", RelativeLayout.class);
    target.rs_time_iv = Utils.findRequiredViewAsType(source, R.id.rs_time_iv, "field 'rs_time_iv'", ImageView.class);
    target.rs_time_tv = Utils.findRequiredViewAsType(source, R.id.rs_time_tv, "field 'rs_time_tv'", TextView.class);
    target.rs_user_select_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_select_tv, "field 'rs_user_select_tv'", TextView.class);
    target.rs_product_bill_switch = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_switch, "field 'rs_product_bill_switch'", Switch.class);
    target.yourselfTV = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_yourself_tv, "field 'yourselfTV'", TextView.class);
    target.rs_product_bill_relationship_rl = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_relationship_rl, "field 'rs_product_bill_relationship_rl'", RelativeLayout.class);
    target.rs_product_bill_phone_ed = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_phone_ed, "field 'rs_product_bill_phone_ed'", EditText.class);
    target.rs_product_bill_family_name_rl = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_family_name_rl, "field 'rs_product_bill_family_name_rl'", RelativeLayout.class);
    target.rs_product_bill_family_name_ed = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_family_name_ed, "field 'rs_product_bill_family_name_ed'", EditText.class);
    target.rs_product_bill_given_family_name_ed = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_given_family_name_ed, "field 'rs_product_bill_given_family_name_ed'", EditText.class);
    target.rs_product_bill_relationship_iv = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_relationship_iv, "field 'rs_product_bill_relationship_iv'", ImageView.class);
    target.rs_product_bill_relationship_tv_content = Utils.findRequiredViewAsType(source, R.id.rs_product_bill_relationship_tv_content, "field 'rs_product_bill_relationship_tv_content'", TextView.class);
    // This view is fetched without a type, so any View subclass at that id is accepted and the
    // field receives a plain View.
    target.rs_relationship_line = Utils.findRequiredView(source, R.id.rs_relationship_line, "field 'rs_relationship_line'");
    target.rs_btn = Utils.findRequiredViewAsType(source, R.id.rs_btn, "field 'rs_btn'", Button.class);
    target.rs_detail_labels = Utils.findRequiredViewAsType(source, R.id.rs_detail_labels, "field 'rs_detail_labels'", LabelsView.class);
    target.rs_city_tv = Utils.findRequiredViewAsType(source, R.id.rs_city_tv, "field 'rs_city_tv'", TextView.class);
    target.rs_detail_phone_code_rl = Utils.findRequiredViewAsType(source, R.id.rs_detail_phone_code_rl, "field 'rs_detail_phone_code_rl'", RelativeLayout.class);
    target.rs_detail_phone_code_tv = Utils.findRequiredViewAsType(source, R.id.rs_detail_phone_code_tv, "field 'rs_detail_phone_code_tv'", TextView.class);
    target.rs_remark_ed = Utils.findRequiredViewAsType(source, R.id.rs_remark_ed, "field 'rs_remark_ed'", EditText.class);
    target.rs_service_call_tv = Utils.findRequiredViewAsType(source, R.id.rs_service_call_tv, "field 'rs_service_call_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. A
    // repeated unbind then hits the null check and throws instead of silently clearing twice.
    ReserveServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the view tree be collected while the activity object
    // lives on. Any code that reads these fields after unbind gets null.
    target.myCountyHorizontalSmallScrollView = null;
    target.rs_city_rl = null;
    target.rs_time_rl = null;
    target.rs_time_iv = null;
    target.rs_time_tv = null;
    target.rs_user_select_tv = null;
    target.rs_product_bill_switch = null;
    target.yourselfTV = null;
    target.rs_product_bill_relationship_rl = null;
    target.rs_product_bill_phone_ed = null;
    target.rs_product_bill_family_name_rl = null;
    target.rs_product_bill_family_name_ed = null;
    target.rs_product_bill_given_family_name_ed = null;
    target.rs_product_bill_relationship_iv = null;
    target.rs_product_bill_relationship_tv_content = null;
    target.rs_relationship_line = null;
    target.rs_btn = null;
    target.rs_detail_labels = null;
    target.rs_city_tv = null;
    target.rs_detail_phone_code_rl = null;
    target.rs_detail_phone_code_tv = null;
    target.rs_remark_ed = null;
    target.rs_service_call_tv = null;
  }
}
