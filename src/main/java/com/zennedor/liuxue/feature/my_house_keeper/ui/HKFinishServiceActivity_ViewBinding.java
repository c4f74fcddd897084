/*
 * Binds the finish-service screen's seven views: two counter buttons, the finish button, the note
 * field and three text views. Lookups use the window decor view unless another root is passed.
 * unbind clears the same seven fields, so the activity stops holding its views.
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

public class HKFinishServiceActivity_ViewBinding implements Unbinder {
  private HKFinishServiceActivity target;

  @UiThread
  public HKFinishServiceActivity_ViewBinding(HKFinishServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKFinishServiceActivity_ViewBinding(HKFinishServiceActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type stops binding with an exception that names the
    // quoted field.
    target.hk_bill_discount_btn = Utils.findRequiredViewAsType(source, R.id.hk_bill_discount_btn, "field 'hk_bill_discount_btn'", Button.class);
    target.hk_bill_plus_btn = Utils.findRequiredViewAsType(source, R.id.hk_bill_plus_btn, "field 'hk_bill_plus_btn'", Button.class);
    target.hk_finished_btn = Utils.findRequiredViewAsType(source, R.id.hk_finished_btn, "field 'hk_finished_btn'", Button.class);
    target.hk_finish_ed = Utils.findRequiredViewAsType(source, R.id.hk_finish_ed, "field 'hk_finish_ed'", EditText.class);
    target.hk_finish_service_num_tv = Utils.findRequiredViewAsType(source, R.id.hk_finish_service_num_tv, "field 'hk_finish_service_num_tv'", TextView.class);
    target.hk_finish_content_tv = Utils.findRequiredViewAsType(source, R.id.hk_finish_content_tv, "field 'hk_finish_content_tv'", TextView.class);
    target.hk_finish_consume_content_tv = Utils.findRequiredViewAsType(source, R.id.hk_finish_consume_content_tv, "field 'hk_finish_consume_content_tv'", TextView.class);
  }

  /**
   * Overrides of unbind must call this method, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    HKFinishServiceActivity target = this.target;
    // A binding can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so adding a view means changing both
    // places.
    target.hk_bill_discount_btn = null;
    target.hk_bill_plus_btn = null;
    target.hk_finished_btn = null;
    target.hk_finish_ed = null;
    target.hk_finish_service_num_tv = null;
    target.hk_finish_content_tv = null;
    target.hk_finish_consume_content_tv = null;
  }
}
