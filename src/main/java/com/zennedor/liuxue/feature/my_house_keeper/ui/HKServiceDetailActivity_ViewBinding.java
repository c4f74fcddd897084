/*
 * Binds each view field of HKServiceDetailActivity to its view in the layout, and later clears
 * those fields. The constructor looks up every ID under a root view, casts the result to the
 * field's widget type and writes it straight into the activity's fields, so the activity can use
 * them only after construction. unbind() undoes this exactly once: it drops the stored activity
 * and sets every bound field to null, and a second call throws instead of doing nothing.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class HKServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind(), which is how a
   * repeated call is detected.
   */
  private HKServiceDetailActivity target;

  @UiThread
  public HKServiceDetailActivity_ViewBinding(HKServiceDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so a view anywhere in the
    // activity's window hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKServiceDetailActivity_ViewBinding(HKServiceDetailActivity target, View source) {
    // Stored before the lookups so unbind() can later reach the same activity.
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. One missing view stops the binding, and
    // fields assigned on earlier lines stay set.
    target.hk_service_detail_rv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_rv, "field 'hk_service_detail_rv'", MyMessRcycleView.class);
    target.hk_service_detail_agree_btn = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_agree_btn, "field 'hk_service_detail_agree_btn'", Button.class);
    target.hk_service_detail_disagree_btn = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_disagree_btn, "field 'hk_service_detail_disagree_btn'", Button.class);
    target.hk_service_detail_extra_btn = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_extra_btn, "field 'hk_service_detail_extra_btn'", Button.class);
    target.hk_service_detail_cancel_btn = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_cancel_btn, "field 'hk_service_detail_cancel_btn'", Button.class);
    target.hk_service_detail_finish_btn = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_finish_btn, "field 'hk_service_detail_finish_btn'", Button.class);
    target.hk_service_detail_require_cancel_rl = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_require_cancel_rl, "field 'hk_service_detail_require_cancel_rl'", RelativeLayout.class);
    target.hk_service_detail_reserved_rl = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_reserved_rl, "field 'hk_service_detail_reserved_rl'", RelativeLayout.class);
    // From here on the fields are named my_service_detail_* while the IDs are hk_service_detail_*.
    // The error text uses the field name, so a failure for R.id.hk_service_detail_date_tv reports
    // field 'my_service_detail_date_tv'.
    target.my_service_detail_date_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_date_tv, "field 'my_service_detail_date_tv'", TextView.class);
    target.my_service_detail_country_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_country_tv, "field 'my_service_detail_country_tv'", TextView.class);
    target.my_service_detail_city_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_city_tv, "field 'my_service_detail_city_tv'", TextView.class);
    target.my_service_detail_date2_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_date2_tv, "field 'my_service_detail_date2_tv'", TextView.class);
    target.my_service_detail_self_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_self_tv, "field 'my_service_detail_self_tv'", TextView.class);
    target.my_service_detail_first_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_first_tv, "field 'my_service_detail_first_tv'", TextView.class);
    target.my_service_detail_last_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_last_tv, "field 'my_service_detail_last_tv'", TextView.class);
    target.my_service_detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_phone_tv, "field 'my_service_detail_phone_tv'", TextView.class);
    // This ID is bound as a RelativeLayout while the similarly named relation_tv is a TextView, so
    // the class argument must match each ID's widget in the layout.
    target.my_service_detail_relation_rl = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_relation_rl, "field 'my_service_detail_relation_rl'", RelativeLayout.class);
    target.my_service_detail_remark_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_remark_tv, "field 'my_service_detail_remark_tv'", TextView.class);
    target.my_service_detail_status_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_status_tv, "field 'my_service_detail_status_tv'", TextView.class);
    target.my_service_detail_relation_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_relation_tv, "field 'my_service_detail_relation_tv'", TextView.class);
    // hk_user_call_ll and hk_user_call_ll12 are two distinct IDs, each bound as a LinearLayout.
    target.hk_user_call_ll = Utils.findRequiredViewAsType(source, R.id.hk_user_call_ll, "field 'hk_user_call_ll'", LinearLayout.class);
    target.hk_user_call_ll12 = Utils.findRequiredViewAsType(source, R.id.hk_user_call_ll12, "field 'hk_user_call_ll12'", LinearLayout.class);
    target.hk_service_detail_self_tv_hint = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_self_tv_hint, "field 'hk_service_detail_self_tv_hint'", TextView.class);
    target.hk_service_detail_service_tv = Utils.findRequiredViewAsType(source, R.id.hk_service_detail_service_tv, "field 'hk_service_detail_service_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the stored field is cleared before the views are nulled,
    // so the binding counts as unbound at once. A second call sees null and throws
    // IllegalStateException.
    HKServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer holds the views.
    // A field added to the constructor needs a matching line here.
    target.hk_service_detail_rv = null;
    target.hk_service_detail_agree_btn = null;
    target.hk_service_detail_disagree_btn = null;
    target.hk_service_detail_extra_btn = null;
    target.hk_service_detail_cancel_btn = null;
    target.hk_service_detail_finish_btn = null;
    target.hk_service_detail_require_cancel_rl = null;
    target.hk_service_detail_reserved_rl = null;
    target.my_service_detail_date_tv = null;
    target.my_service_detail_country_tv = null;
    target.my_service_detail_city_tv = null;
    target.my_service_detail_date2_tv = null;
    target.my_service_detail_self_tv = null;
    target.my_service_detail_first_tv = null;
    target.my_service_detail_last_tv = null;
    target.my_service_detail_phone_tv = null;
    target.my_service_detail_relation_rl = null;
    target.my_service_detail_remark_tv = null;
    target.my_service_detail_status_tv = null;
    target.my_service_detail_relation_tv = null;
    target.hk_user_call_ll = null;
    target.hk_user_call_ll12 = null;
    target.hk_service_detail_self_tv_hint = null;
    target.hk_service_detail_service_tv = null;
  }
}
