/*
 * Binds ReserveCommitActivity's countdown text, title left area and confirm button to their view
 * ids, searching under the window's decor view unless a root is passed. unbind nulls these fields,
 * and a second unbind throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class ReserveCommitActivity_ViewBinding implements Unbinder {
  private ReserveCommitActivity target;

  @UiThread
  public ReserveCommitActivity_ViewBinding(ReserveCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveCommitActivity_ViewBinding(ReserveCommitActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not of the expected type, and the
    // error names the field.
    target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.rs_commit_bill, "field 'timeShowTv'", TextView.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'leftRl'", RelativeLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.rs_commit_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the null check above rejects a repeat
    // unbind.
    this.target = null;

    target.timeShowTv = null;
    target.leftRl = null;
    target.confirmBtn = null;
  }
}
