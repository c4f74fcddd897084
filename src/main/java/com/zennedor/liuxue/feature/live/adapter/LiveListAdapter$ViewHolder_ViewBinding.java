/*
 * Fills the five view fields of a LiveListAdapter.ViewHolder from its row view by id, and clears
 * them on unbind. Construction must come first, and unbind works only once; a second call throws.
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
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

public class LiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.ViewHolder target;

  @UiThread
  public LiveListAdapter$ViewHolder_ViewBinding(LiveListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is of another type. Note that itemLL
    // is bound to the id hot_class_item_ll.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.itemLiveName = Utils.findRequiredViewAsType(source, R.id.item_live_name, "field 'itemLiveName'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", CustomRoundAngleImageView.class);
    target.itemLL = Utils.findRequiredViewAsType(source, R.id.hot_class_item_ll, "field 'itemLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvStatus = null;
    target.itemLiveName = null;
    target.itemName = null;
    target.ivLive = null;
    target.itemLL = null;
  }
}
