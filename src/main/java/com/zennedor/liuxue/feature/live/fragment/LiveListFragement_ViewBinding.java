/*
 * Binds LiveListFragement's recyclerView to the view ts_item_rv under the given root and clears it
 * on unbind. findRequiredViewAsType fails, naming the field, if that view is missing or of another
 * type.
 */
package com.zennedor.liuxue.feature.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

/**
 * Binds the list view of LiveListFragement by id.
 */
public class LiveListFragement_ViewBinding implements Unbinder {
  private LiveListFragement target;

  @UiThread
  public LiveListFragement_ViewBinding(LiveListFragement target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ts_item_rv, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragement target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
