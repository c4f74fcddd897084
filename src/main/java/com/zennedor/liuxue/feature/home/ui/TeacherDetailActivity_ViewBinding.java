/*
 * Connects the five view fields of TeacherDetailActivity to the views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window; the
 * two-argument one searches under any given root view. The binding keeps a reference to the
 * activity until unbind is called.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.teacher_detail_head_iv, "field 'circleImageView'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_name_tv, "field 'nameTv'", TextView.class);
    target.postTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_position_tv, "field 'postTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_intro_tv, "field 'introTv'", TextView.class);
    target.rcycleView = Utils.findRequiredViewAsType(source, R.id.teacher_detail_rv, "field 'rcycleView'", MyMessRcycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.circleImageView = null;
    target.nameTv = null;
    target.postTv = null;
    target.introTv = null;
    target.rcycleView = null;
  }
}
