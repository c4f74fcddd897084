/*
 * Connects LanguageSettingActivity's two language buttons to their views by id, and clears them
 * again. The one-argument constructor searches the window's decor view. unbind sets both buttons
 * to null, and a second call throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
  private LanguageSettingActivity target;

  @UiThread
  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the view is missing or is not a
    // Button.
    target.bt_english = Utils.findRequiredViewAsType(source, R.id.bt_language_english, "field 'bt_english'", Button.class);
    target.bt_chinese = Utils.findRequiredViewAsType(source, R.id.bt_language_chinese, "field 'bt_chinese'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.bt_english = null;
    target.bt_chinese = null;
  }
}
