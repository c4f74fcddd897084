/*
 * Fills PasswordModifyActivity's two password fields and its button from the view tree, and clears
 * them again. The one-argument constructor searches the window's decor view, so the layout must
 * already be in the window. Each lookup fails with an error naming the field if its id is missing
 * or the view has another type. unbind nulls the three fields and may run only once.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class PasswordModifyActivity_ViewBinding implements Unbinder {
  private PasswordModifyActivity target;

  @UiThread
  public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target, View source) {
    this.target = target;

    target.edit_login_password = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'edit_login_password'", EditText.class);
    target.edit_login_password_more = Utils.findRequiredViewAsType(source, R.id.edit_login_password_more, "field 'edit_login_password_more'", EditText.class);
    target.pw_modify_btn = Utils.findRequiredViewAsType(source, R.id.pw_modify_btn, "field 'pw_modify_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordModifyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_login_password = null;
    target.edit_login_password_more = null;
    target.pw_modify_btn = null;
  }
}
