/*
 * Looks up ten views of the SOS location screen by resource id and stores them in
 * HKUserSOSLocationActivity's fields, then sets those fields back to null when unbind is called.
 * Either constructor does all the lookups at once, and unbind may run only once per binding.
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

public class HKUserSOSLocationActivity_ViewBinding implements Unbinder {
  /**
   * This is held only between construction and unbind. Null here means the bindings have been
   * cleared.
   */
  private HKUserSOSLocationActivity target;

  @UiThread
  public HKUserSOSLocationActivity_ViewBinding(HKUserSOSLocationActivity target) {
    // This uses the window's decor view as the search root, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKUserSOSLocationActivity_ViewBinding(HKUserSOSLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name appears in that error, so ids here must stay in step with the layout
    // and the activity's fields.
    target.hk_user_sos_call_ll = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_call_ll, "field 'hk_user_sos_call_ll'", LinearLayout.class);
    target.hk_user_sos_unlock_ll = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_unlock_ll, "field 'hk_user_sos_unlock_ll'", LinearLayout.class);
    target.hk_user_sos_record_ll = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_record_ll, "field 'hk_user_sos_record_ll'", LinearLayout.class);
    target.hk_user_sos_name_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_name_tv, "field 'hk_user_sos_name_tv'", TextView.class);
    target.hk_user_sos_location_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_location_tv, "field 'hk_user_sos_location_tv'", TextView.class);
    target.hk_user_sos_time_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_time_tv, "field 'hk_user_sos_time_tv'", TextView.class);
    target.hk_user_sos_release_time_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_release_time_tv, "field 'hk_user_sos_release_time_tv'", TextView.class);
    target.hk_user_sos_location_iv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_location_iv, "field 'hk_user_sos_location_iv'", ImageView.class);
    // The head view must be a CircleImageView, not just any ImageView, or this lookup fails.
    target.hk_user_sos_head_iv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_head_iv, "field 'hk_user_sos_head_iv'", CircleImageView.class);
    target.hk_user_sos_release_location_tv = Utils.findRequiredViewAsType(source, R.id.hk_user_sos_release_location_tv, "field 'hk_user_sos_release_location_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKUserSOSLocationActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the activity even
    // if a later step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Activity code that runs
    // after unbind sees null views.
    target.hk_user_sos_call_ll = null;
    target.hk_user_sos_unlock_ll = null;
    target.hk_user_sos_record_ll = null;
    target.hk_user_sos_name_tv = null;
    target.hk_user_sos_location_tv = null;
    target.hk_user_sos_time_tv = null;
    target.hk_user_sos_release_time_tv = null;
    target.hk_user_sos_location_iv = null;
    target.hk_user_sos_head_iv = null;
    target.hk_user_sos_release_location_tv = null;
  }
}
