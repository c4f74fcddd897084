/*
 * Looks up the list and empty-text views of HKCallSOSHistroyActivity by id and writes them into
 * the activity's fields; unbind sets both back to null.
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

public class HKCallSOSHistroyActivity_ViewBinding implements Unbinder {
  private HKCallSOSHistroyActivity target;

  @UiThread
  public HKCallSOSHistroyActivity_ViewBinding(HKCallSOSHistroyActivity target) {
    // Searches from the window's decor view, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKCallSOSHistroyActivity_ViewBinding(HKCallSOSHistroyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_sos_rv, "field 'mRecyclerView'", XRecyclerView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKCallSOSHistroyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind call fails with the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.no_data_tv = null;
  }
}
