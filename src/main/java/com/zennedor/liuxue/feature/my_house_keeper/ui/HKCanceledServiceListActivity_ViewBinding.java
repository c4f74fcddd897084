/*
 * Binds the canceled-service list activity's two views from its layout and clears them again on
 * unbind. Built with only the activity, it searches the window's decor view; the two-argument
 * constructor searches any given root. After unbind the activity's view fields are null, so
 * nothing may use them afterwards.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HKCanceledServiceListActivity_ViewBinding implements Unbinder {
  private HKCanceledServiceListActivity target;

  @UiThread
  public HKCanceledServiceListActivity_ViewBinding(HKCanceledServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKCanceledServiceListActivity_ViewBinding(HKCanceledServiceListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_cancel_rv, "field 'mRecyclerView'", XRecyclerView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKCanceledServiceListActivity target = this.target;
    // A second unbind fails here rather than silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data_tv = null;
  }
}
