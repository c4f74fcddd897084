/*
 * Binds LoginActivity's phoneCodeTv to the bt_login_choosecode TextView. The one-argument
 * constructor searches the activity's decor view, while the two-argument one searches a given
 * root, and unbind nulls the field and may run only once.
 */
package com.zennedor.liuxue.feature.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.phoneCodeTv = Utils.findRequiredViewAsType(source, R.id.bt_login_choosecode, "field 'phoneCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCodeTv = null;
  }
}
