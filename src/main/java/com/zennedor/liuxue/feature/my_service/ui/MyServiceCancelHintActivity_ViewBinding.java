/*
 * Binds four views of a cancel-hint activity to its fields from a root view, and unbind clears
 * them again, so the activity must not touch those fields after unbinding.
 */
package com.zennedor.liuxue.feature.my_service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class MyServiceCancelHintActivity_ViewBinding implements Unbinder {
  private MyServiceCancelHintActivity target;

  @UiThread
  public MyServiceCancelHintActivity_ViewBinding(MyServiceCancelHintActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceCancelHintActivity_ViewBinding(MyServiceCancelHintActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or of another view type; the quoted string names the field in
    // that error.
    target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.rs_commit_bill, "field 'timeShowTv'", TextView.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftRl'", RelativeLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.rs_commit_btn, "field 'confirmBtn'", Button.class);
    target.rs_commit_tv = Utils.findRequiredViewAsType(source, R.id.rs_commit_tv, "field 'rs_commit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceCancelHintActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeShowTv = null;
    target.leftRl = null;
    target.confirmBtn = null;
    target.rs_commit_tv = null;
  }
}
