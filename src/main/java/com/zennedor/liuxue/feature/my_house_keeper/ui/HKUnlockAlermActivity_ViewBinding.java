/*
 * Binds the unlock screen's reason field, number label and button to the activity's fields by ID,
 * and clears them on unbind(). A second unbind() throws IllegalStateException.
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

public class HKUnlockAlermActivity_ViewBinding implements Unbinder {
  private HKUnlockAlermActivity target;

  @UiThread
  public HKUnlockAlermActivity_ViewBinding(HKUnlockAlermActivity target) {
    // With no root given, the whole window is searched through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKUnlockAlermActivity_ViewBinding(HKUnlockAlermActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, so the layout must
    // contain all three views.
    target.hk_unlock_ed = Utils.findRequiredViewAsType(source, R.id.hk_unlock_ed, "field 'hk_unlock_ed'", EditText.class);
    target.hk_unlock_num_tv = Utils.findRequiredViewAsType(source, R.id.hk_unlock_num_tv, "field 'hk_unlock_num_tv'", TextView.class);
    target.hk_unlock_btn = Utils.findRequiredViewAsType(source, R.id.hk_unlock_btn, "field 'hk_unlock_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKUnlockAlermActivity target = this.target;
    // A null target means unbind() already ran. The field is cleared before the views are nulled,
    // so it marks the binding as done at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hk_unlock_ed = null;
    target.hk_unlock_num_tv = null;
    target.hk_unlock_btn = null;
  }
}
