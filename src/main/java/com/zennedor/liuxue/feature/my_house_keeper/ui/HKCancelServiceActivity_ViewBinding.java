/*
 * Binds the five views of the cancel-reservation screen into HKCancelServiceActivity's fields: the
 * number, content and remaining-time labels, the reason input and the submit button. unbind sets
 * all five fields back to null.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HKCancelServiceActivity_ViewBinding implements Unbinder {
  private HKCancelServiceActivity target;

  @UiThread
  public HKCancelServiceActivity_ViewBinding(HKCancelServiceActivity target) {
    // Uses the decor view as the search root, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKCancelServiceActivity_ViewBinding(HKCancelServiceActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view is not the
    // stated type, so a layout change that drops or retypes a view fails here.
    target.hk_cancel_num_tv = Utils.findRequiredViewAsType(source, R.id.hk_cancel_num_tv, "field 'hk_cancel_num_tv'", TextView.class);
    target.hk_cancel_content_tv = Utils.findRequiredViewAsType(source, R.id.hk_cancel_content_tv, "field 'hk_cancel_content_tv'", TextView.class);
    target.hk_cancel_left_time_tv = Utils.findRequiredViewAsType(source, R.id.hk_cancel_left_time_tv, "field 'hk_cancel_left_time_tv'", TextView.class);
    target.hk_cancel_ed = Utils.findRequiredViewAsType(source, R.id.hk_cancel_ed, "field 'hk_cancel_ed'", EditText.class);
    target.hk_cancel_btn = Utils.findRequiredViewAsType(source, R.id.hk_cancel_btn, "field 'hk_cancel_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKCancelServiceActivity target = this.target;
    // Guards against double unbinding: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hk_cancel_num_tv = null;
    target.hk_cancel_content_tv = null;
    target.hk_cancel_left_time_tv = null;
    target.hk_cancel_ed = null;
    target.hk_cancel_btn = null;
  }
}
