/*
 * Binds SandTableActivity's two @BindView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form searches any given root. Each lookup fails if the view is missing or of the
 * wrong type.
 */
package com.zennedor.liuxue.feature.sandtable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyTestView;

public class SandTableActivity_ViewBinding implements Unbinder {
  private SandTableActivity target;

  @UiThread
  public SandTableActivity_ViewBinding(SandTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SandTableActivity_ViewBinding(SandTableActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sand_table_rv, "field 'recyclerView'", RecyclerView.class);
    target.sandBoxTv = Utils.findRequiredViewAsType(source, R.id.sand_table_tv, "field 'sandBoxTv'", MyTestView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SandTableActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sandBoxTv = null;
  }
}
