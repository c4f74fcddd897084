/*
 * Binds RequireCancelServiceActivity's no_data_tv to the view with that id, searched under the
 * window's decor view unless a root is passed. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class RequireCancelServiceActivity_ViewBinding implements Unbinder {
  private RequireCancelServiceActivity target;

  @UiThread
  public RequireCancelServiceActivity_ViewBinding(RequireCancelServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequireCancelServiceActivity_ViewBinding(RequireCancelServiceActivity target,
      View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not a TextView, and the error names
    // the field.
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireCancelServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so the null check above catches any repeat call.
    this.target = null;

    target.no_data_tv = null;
  }
}
