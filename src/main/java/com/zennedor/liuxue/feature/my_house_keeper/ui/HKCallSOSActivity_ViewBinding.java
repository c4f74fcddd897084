/*
 * Fills HKCallSOSActivity's list and empty-text fields from a root view, and unbind nulls both
 * fields so the views are no longer referenced from the activity.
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

public class HKCallSOSActivity_ViewBinding implements Unbinder {
  private HKCallSOSActivity target;

  @UiThread
  public HKCallSOSActivity_ViewBinding(HKCallSOSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKCallSOSActivity_ViewBinding(HKCallSOSActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is absent or the view has another type, so a
    // layout without hk_sos_rv fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_sos_rv, "field 'mRecyclerView'", XRecyclerView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKCallSOSActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data_tv = null;
  }
}
