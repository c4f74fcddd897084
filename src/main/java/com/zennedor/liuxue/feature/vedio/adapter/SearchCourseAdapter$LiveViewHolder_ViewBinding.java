/*
 * Binds the five views of a SearchCourseAdapter.LiveViewHolder by id and clears them again on
 * unbind. The constructor looks up each id in the item view and casts it to the field's type;
 * findRequiredViewAsType fails with the quoted field description when an id is missing. unbind
 * works once: it nulls the stored target first, so a second call throws IllegalStateException,
 * then nulls every bound field.
 */
package com.zennedor.liuxue.feature.vedio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

public class SearchCourseAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private SearchCourseAdapter.LiveViewHolder target;

  @UiThread
  public SearchCourseAdapter$LiveViewHolder_ViewBinding(SearchCourseAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.itemLiveName = Utils.findRequiredViewAsType(source, R.id.item_live_name, "field 'itemLiveName'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", CustomRoundAngleImageView.class);
    target.itemLL = Utils.findRequiredViewAsType(source, R.id.hot_class_item_ll, "field 'itemLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.itemLiveName = null;
    target.itemName = null;
    target.ivLive = null;
    target.itemLL = null;
  }
}
