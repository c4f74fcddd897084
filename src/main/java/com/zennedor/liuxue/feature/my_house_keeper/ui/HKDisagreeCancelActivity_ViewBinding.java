/*
 * Attaches the reject-cancellation screen's four views (one button, one edit field and two text
 * views) to the activity's fields, and clears them on unbind. Without a root view it searches the
 * activity's window decor view.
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

public class HKDisagreeCancelActivity_ViewBinding implements Unbinder {
  private HKDisagreeCancelActivity target;

  @UiThread
  public HKDisagreeCancelActivity_ViewBinding(HKDisagreeCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKDisagreeCancelActivity_ViewBinding(HKDisagreeCancelActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or has another widget type.
    target.hk_disagree_commit_btn = Utils.findRequiredViewAsType(source, R.id.hk_disagree_commit_btn, "field 'hk_disagree_commit_btn'", Button.class);
    target.hk_disagree_ed = Utils.findRequiredViewAsType(source, R.id.hk_disagree_ed, "field 'hk_disagree_ed'", EditText.class);
    target.hk_disagree_num_tv = Utils.findRequiredViewAsType(source, R.id.hk_disagree_num_tv, "field 'hk_disagree_num_tv'", TextView.class);
    target.hk_disagree_service_tv = Utils.findRequiredViewAsType(source, R.id.hk_disagree_service_tv, "field 'hk_disagree_service_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKDisagreeCancelActivity target = this.target;
    // Guards against a second unbind, which would otherwise repeat silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks the binding as used up before the fields are cleared.
    this.target = null;

    target.hk_disagree_commit_btn = null;
    target.hk_disagree_ed = null;
    target.hk_disagree_num_tv = null;
    target.hk_disagree_service_tv = null;
  }
}
