/*
 * Wires the four row views of a ChooseClientAdapter.MyViewHolder to its fields and later lets go
 * of them. The constructor looks up each view by id in the given source view and fails with a
 * message naming the field if it is missing. unbind nulls the same four fields.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class ChooseClientAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChooseClientAdapter.MyViewHolder target;

  @UiThread
  public ChooseClientAdapter$MyViewHolder_ViewBinding(ChooseClientAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClientAdapter.MyViewHolder target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.tvName = null;
    target.tvCountry = null;
    target.tvPhoneNum = null;
  }
}
