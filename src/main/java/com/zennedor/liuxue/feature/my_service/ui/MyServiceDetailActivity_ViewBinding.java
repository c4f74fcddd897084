/*
 * Binds the views of the service detail screen to fields of MyServiceDetailActivity by resource
 * id, and clears them again on unbind. A constructor looks up each view under a root view and
 * stores it in the matching activity field. unbind nulls the same fields and forgets the activity,
 * so it can run only once per binding instance. The two methods must stay in step: every field
 * assigned in the constructor is reset in unbind.
 */
package com.zennedor.liuxue.feature.my_service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyMessRcycleView;

/**
 * Holds the bound activity in target; a null target marks the binding as already released.
 */
public class MyServiceDetailActivity_ViewBinding implements Unbinder {
  private MyServiceDetailActivity target;

  @UiThread
  public MyServiceDetailActivity_ViewBinding(MyServiceDetailActivity target) {
    // Uses the window's decor view as the search root, so every lookup below covers the whole view
    // tree of the activity; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceDetailActivity_ViewBinding(MyServiceDetailActivity target, View source) {
    // Kept so that unbind can reach the same fields later.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // absent or the view has another type, Butter Knife raises an error whose message names the
    // field from the quoted string, so a layout change shows up at bind time rather than at first
    // use.
    target.my_service_detail_date_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_date_tv, "field 'my_service_detail_date_tv'", TextView.class);
    target.my_service_detail_country_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_country_tv, "field 'my_service_detail_country_tv'", TextView.class);
    target.my_service_detail_city_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_city_tv, "field 'my_service_detail_city_tv'", TextView.class);
    target.my_service_detail_date2_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_date2_tv, "field 'my_service_detail_date2_tv'", TextView.class);
    target.my_service_detail_self_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_self_tv, "field 'my_service_detail_self_tv'", TextView.class);
    target.my_service_detail_first_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_first_tv, "field 'my_service_detail_first_tv'", TextView.class);
    target.my_service_detail_last_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_last_tv, "field 'my_service_detail_last_tv'", TextView.class);
    target.my_service_detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_phone_tv, "field 'my_service_detail_phone_tv'", TextView.class);
    target.my_service_detail_relation_rl = Utils.findRequiredViewAsType(source, R.id.my_service_detail_relation_rl, "field 'my_service_detail_relation_rl'", RelativeLayout.class);
    target.my_service_detail_relation_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_relation_tv, "field 'my_service_detail_relation_tv'", TextView.class);
    target.my_service_detail_remark_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_remark_tv, "field 'my_service_detail_remark_tv'", TextView.class);
    target.my_service_detail_call_btn = Utils.findRequiredViewAsType(source, R.id.my_service_detail_call_btn, "field 'my_service_detail_call_btn'", Button.class);
    // Same pattern for the custom list widget; the id must resolve to a MyMessRcycleView or a
    // subclass of it.
    target.my_service_detail_call_rv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_call_rv, "field 'my_service_detail_call_rv'", MyMessRcycleView.class);
    target.my_service_detail_cancel_ll = Utils.findRequiredViewAsType(source, R.id.my_service_detail_cancel_ll, "field 'my_service_detail_cancel_ll'", LinearLayout.class);
    target.my_service_detail_cancel_ed = Utils.findRequiredViewAsType(source, R.id.my_service_detail_cancel_ed, "field 'my_service_detail_cancel_ed'", EditText.class);
    target.my_service_detail_status_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_status_tv, "field 'my_service_detail_status_tv'", TextView.class);
    target.my_service_detail_reserved_rl = Utils.findRequiredViewAsType(source, R.id.my_service_detail_reserved_rl, "field 'my_service_detail_reserved_rl'", RelativeLayout.class);
    target.my_service_detail_cancel_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_cancel_tv, "field 'my_service_detail_cancel_tv'", TextView.class);
    target.my_service_detail_self_tv_hint = Utils.findRequiredViewAsType(source, R.id.my_service_detail_self_tv_hint, "field 'my_service_detail_self_tv_hint'", TextView.class);
    target.my_service_detail_service_tv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_service_tv, "field 'my_service_detail_service_tv'", TextView.class);
    target.my_service_detail_status_sv = Utils.findRequiredViewAsType(source, R.id.my_service_detail_status_sv, "field 'my_service_detail_status_sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first; from here on the binding counts as released.
    this.target = null;

    // Dropping each view reference lets the released views be collected; the activity must not
    // touch these fields after unbind, as they are now null.
    target.my_service_detail_date_tv = null;
    target.my_service_detail_country_tv = null;
    target.my_service_detail_city_tv = null;
    target.my_service_detail_date2_tv = null;
    target.my_service_detail_self_tv = null;
    target.my_service_detail_first_tv = null;
    target.my_service_detail_last_tv = null;
    target.my_service_detail_phone_tv = null;
    target.my_service_detail_relation_rl = null;
    target.my_service_detail_relation_tv = null;
    target.my_service_detail_remark_tv = null;
    target.my_service_detail_call_btn = null;
    target.my_service_detail_call_rv = null;
    target.my_service_detail_cancel_ll = null;
    target.my_service_detail_cancel_ed = null;
    target.my_service_detail_status_tv = null;
    target.my_service_detail_reserved_rl = null;
    target.my_service_detail_cancel_tv = null;
    target.my_service_detail_self_tv_hint = null;
    target.my_service_detail_service_tv = null;
    target.my_service_detail_status_sv = null;
  }
}
