/*
 * Fills the five view fields of an EndBroadcastAdapter.ViewHolder from its row view by id, and
 * clears them again on unbind. The constructor must run before unbind, and unbind works only once:
 * a second call finds no target and throws.
 */
package com.zennedor.liuxue.feature.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;

public class EndBroadcastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndBroadcastAdapter.ViewHolder target;

  @UiThread
  public EndBroadcastAdapter$ViewHolder_ViewBinding(EndBroadcastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error message.
    target.itemCourseIv = Utils.findRequiredViewAsType(source, R.id.item_course_iv, "field 'itemCourseIv'", CircleImageView.class);
    target.itemCourseName = Utils.findRequiredViewAsType(source, R.id.item_course_name, "field 'itemCourseName'", TextView.class);
    target.itemCouseTime = Utils.findRequiredViewAsType(source, R.id.item_couse_time, "field 'itemCouseTime'", TextView.class);
    target.itemReplay = Utils.findRequiredViewAsType(source, R.id.item_replay, "field 'itemReplay'", LinearLayout.class);
    target.llbg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llbg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndBroadcastAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.itemCourseIv = null;
    target.itemCourseName = null;
    target.itemCouseTime = null;
    target.itemReplay = null;
    target.llbg = null;
  }
}
