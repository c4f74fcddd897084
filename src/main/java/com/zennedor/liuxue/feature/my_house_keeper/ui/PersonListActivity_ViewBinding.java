/*
 * Connects PersonListActivity's four fields to their views by id. It sets no listeners, because
 * that activity wires its own in initView. unbind nulls the fields again.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  @UiThread
  public PersonListActivity_ViewBinding(PersonListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonListActivity_ViewBinding(PersonListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type.
    target.hk_search_ed = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hk_search_ed'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_person_list_rv, "field 'mRecyclerView'", XRecyclerView.class);
    target.hk_search_tv = Utils.findRequiredViewAsType(source, R.id.hk_search_tv, "field 'hk_search_tv'", TextView.class);
    target.hk_search_delete_iv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hk_search_delete_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hk_search_ed = null;
    target.mRecyclerView = null;
    target.hk_search_tv = null;
    target.hk_search_delete_iv = null;
  }
}
