/*
 * Binds eight view fields of TSSearchActivityWithJava to views looked up by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. unbind can run only once, because a second call finds target already null and
 * throws.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class TSSearchActivityWithJava_ViewBinding implements Unbinder {

  private TSSearchActivityWithJava target;

  @UiThread
  public TSSearchActivityWithJava_ViewBinding(TSSearchActivityWithJava target) {
    // Ids are found only if the activity's layout is already in its window when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSSearchActivityWithJava_ViewBinding(TSSearchActivityWithJava target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class. A layout that drops any of these ids therefore fails at
    // binding time rather than later.
    target.hk_search_ed = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hk_search_ed'", EditText.class);
    target.hk_search_tv = Utils.findRequiredViewAsType(source, R.id.hk_search_tv, "field 'hk_search_tv'", TextView.class);
    target.hk_search_delete_iv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hk_search_delete_iv'", ImageView.class);
    target.ts_detail_labels = Utils.findRequiredViewAsType(source, R.id.ts_detail_labels, "field 'ts_detail_labels'", LabelsView.class);
    target.ts_history_delete_iv = Utils.findRequiredViewAsType(source, R.id.ts_history_delete_iv, "field 'ts_history_delete_iv'", ImageView.class);
    target.ts_search_rv = Utils.findRequiredViewAsType(source, R.id.ts_search_rv, "field 'ts_search_rv'", XRecyclerView.class);
    target.ts_search_history_ll = Utils.findRequiredViewAsType(source, R.id.ts_search_history_ll, "field 'ts_search_history_ll'", LinearLayout.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSSearchActivityWithJava target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind stop at the null check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.hk_search_ed = null;
    target.hk_search_tv = null;
    target.hk_search_delete_iv = null;
    target.ts_detail_labels = null;
    target.ts_history_delete_iv = null;
    target.ts_search_rv = null;
    target.ts_search_history_ll = null;
    target.no_data_tv = null;
  }
}
