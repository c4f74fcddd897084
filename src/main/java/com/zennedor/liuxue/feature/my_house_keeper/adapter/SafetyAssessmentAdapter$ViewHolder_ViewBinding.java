/*
 * Fills the four view fields of SafetyAssessmentAdapter.ViewHolder from a row view by resource id,
 * and unbind clears them again. The fields must exist before binding runs, and unbind may run only
 * once.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class SafetyAssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafetyAssessmentAdapter.ViewHolder target;

  @UiThread
  public SafetyAssessmentAdapter$ViewHolder_ViewBinding(SafetyAssessmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the given type; the quoted field name goes
    // into that error message.
    target.itemClientName = Utils.findRequiredViewAsType(source, R.id.item_client_name, "field 'itemClientName'", TextView.class);
    target.itemClientTime = Utils.findRequiredViewAsType(source, R.id.item_client_time, "field 'itemClientTime'", TextView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyAssessmentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClientName = null;
    target.itemClientTime = null;
    target.itemEdit = null;
    target.llBg = null;
  }
}
