/*
 * Connects RegisterOneActivity's annotated fields to the views in its layout. The constructor
 * finds each id under a root view, checks the view's type and assigns the field. unbind sets the
 * same fields back to null. Each instance binds one target and can be unbound only once.
 */
package com.zennedor.liuxue.feature.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.phoneCodeTv = Utils.findRequiredViewAsType(source, R.id.bt_registerone_choosecode, "field 'phoneCodeTv'", TextView.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.edit_registerone_phonenumber, "field 'phoneEd'", EditText.class);
    target.vipCodeEd = Utils.findRequiredViewAsType(source, R.id.edit_registerone_vipcode, "field 'vipCodeEd'", EditText.class);
    target.phoneError = Utils.findRequiredViewAsType(source, R.id.bt_registerone_phoneerror, "field 'phoneError'", Button.class);
    target.vipError = Utils.findRequiredViewAsType(source, R.id.bt_registerone_vipcodeerror, "field 'vipError'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.bt_registerone_submit, "field 'registerBtn'", Button.class);
    target.returnLogBtn = Utils.findRequiredViewAsType(source, R.id.bt_returnlogin, "field 'returnLogBtn'", Button.class);
    // These two fields are declared as plain View, so the lookup has no type to check.
    target.phoneViewLineError = Utils.findRequiredView(source, R.id.view_phoneerror, "field 'phoneViewLineError'");
    target.vipViewLineError = Utils.findRequiredView(source, R.id.view_vipcodeerror, "field 'vipViewLineError'");
    target.selectPhoneCode = Utils.findRequiredViewAsType(source, R.id.register_phone_code_rl, "field 'selectPhoneCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOneActivity target = this.target;
    // Clearing target on the first call makes any second unbind fail here rather than null the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why RegisterOneActivity checks
    // phoneCodeTv in its bus callback.
    target.phoneCodeTv = null;
    target.phoneEd = null;
    target.vipCodeEd = null;
    target.phoneError = null;
    target.vipError = null;
    target.registerBtn = null;
    target.returnLogBtn = null;
    target.phoneViewLineError = null;
    target.vipViewLineError = null;
    target.selectPhoneCode = null;
  }
}
