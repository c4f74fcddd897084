/*
 * Binds FindAccountOneActivity's annotated view fields to views in its layout and clears them
 * again later. The one-argument constructor searches from the window's decor view. unbind may run
 * only once, and after it the fields are null.
 */
package com.zennedor.liuxue.feature.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class FindAccountOneActivity_ViewBinding implements Unbinder {
  private FindAccountOneActivity target;

  @UiThread
  public FindAccountOneActivity_ViewBinding(FindAccountOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAccountOneActivity_ViewBinding(FindAccountOneActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time and not on first use.
    target.phoneError = Utils.findRequiredViewAsType(source, R.id.bt_findone_error, "field 'phoneError'", Button.class);
    target.phoneViewLineError = Utils.findRequiredView(source, R.id.view_findone_error, "field 'phoneViewLineError'");
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.edit_finone_phonenumber, "field 'phoneEd'", EditText.class);
    target.phoneCodeTv = Utils.findRequiredViewAsType(source, R.id.bt_findone_choosecode, "field 'phoneCodeTv'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.bt_findaccone_submit, "field 'registerBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAccountOneActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneError = null;
    target.phoneViewLineError = null;
    target.phoneEd = null;
    target.phoneCodeTv = null;
    target.registerBtn = null;
  }
}
