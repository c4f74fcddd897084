/*
 * Binds ReserveCitiesListActivity's search field, search button text and city list to their view
 * ids, searching under the window's decor view unless a root is passed. unbind nulls all three
 * fields, and a second unbind throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class ReserveCitiesListActivity_ViewBinding implements Unbinder {
  private ReserveCitiesListActivity target;

  @UiThread
  public ReserveCitiesListActivity_ViewBinding(ReserveCitiesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveCitiesListActivity_ViewBinding(ReserveCitiesListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout in
    // use must contain all three ids with these types.
    target.hk_search_ed = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hk_search_ed'", EditText.class);
    target.hk_search_tv = Utils.findRequiredViewAsType(source, R.id.hk_search_tv, "field 'hk_search_tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_city_list_rv, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveCitiesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails at the null check above.
    this.target = null;

    target.hk_search_ed = null;
    target.hk_search_tv = null;
    target.mRecyclerView = null;
  }
}
