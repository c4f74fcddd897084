/*
 * Binds the seven view fields of a MyBroadcastAdapter.ViewHolder to views found in an item layout,
 * and clears them again on unbind. The constructor fills the holder's fields from the source view.
 * Unbind nulls those fields and drops the stored holder, so the two calls must come in that order
 * and unbind only once.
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

public class MyBroadcastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBroadcastAdapter.ViewHolder target;

  @UiThread
  public MyBroadcastAdapter$ViewHolder_ViewBinding(MyBroadcastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the source view or is not of the
    // given class, and the string names the field in that error.
    target.itemCourseIv = Utils.findRequiredViewAsType(source, R.id.item_course_iv, "field 'itemCourseIv'", CircleImageView.class);
    target.itemCourseName = Utils.findRequiredViewAsType(source, R.id.item_course_name, "field 'itemCourseName'", TextView.class);
    target.itemCouseTime = Utils.findRequiredViewAsType(source, R.id.item_couse_time, "field 'itemCouseTime'", TextView.class);
    target.itemStartVideo = Utils.findRequiredViewAsType(source, R.id.item_start_video, "field 'itemStartVideo'", LinearLayout.class);
    target.itemContactOperation = Utils.findRequiredViewAsType(source, R.id.item_contact_operation, "field 'itemContactOperation'", LinearLayout.class);
    target.itemEndVideo = Utils.findRequiredViewAsType(source, R.id.item_end_video, "field 'itemEndVideo'", LinearLayout.class);
    target.llbg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llbg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBroadcastAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourseIv = null;
    target.itemCourseName = null;
    target.itemCouseTime = null;
    target.itemStartVideo = null;
    target.itemContactOperation = null;
    target.itemEndVideo = null;
    target.llbg = null;
  }
}
