/*
 * Binds the assessment list screen's views into the activity's fields and routes clicks on the
 * search text and the add button to its onViewClicked. The two-argument constructor assigns each
 * field through ButterKnife's Utils and keeps the two clicked views. unbind then removes their
 * listeners after nulling the fields, and it throws if called a second time.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class SafetyAssessmentListActivity_ViewBinding implements Unbinder {
  private SafetyAssessmentListActivity target;

  /**
   * These two references exist only so unbind can detach the click listeners it attached.
   */
  private View hkSearchTvClickView;
  private View addClickView;

  @UiThread
  public SafetyAssessmentListActivity_ViewBinding(SafetyAssessmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyAssessmentListActivity_ViewBinding(final SafetyAssessmentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.hkSearchEd = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hkSearchEd'", EditText.class);
    target.hkSearchDeleteIv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hkSearchDeleteIv'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // Fetched first as a plain View so the same reference serves the typed field, the kept
    // reference and the listener. The message names both the field and the method in case the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.hk_search_tv, "field 'hkSearchTv' and method 'onViewClicked'");
    target.hkSearchTv = Utils.castView(view, R.id.hk_search_tv, "field 'hkSearchTv'", TextView.class);
    hkSearchTvClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs on the main
    // thread, so a double tap cannot start two searches or open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyAssessmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.hkSearchEd = null;
    target.hkSearchDeleteIv = null;
    target.rlSearch = null;
    target.hkSearchTv = null;
    target.mRecyclerView = null;
    target.add = null;
    target.no_data_tv = null;

    // Detaching the listeners drops the anonymous click handlers, which each capture the activity
    // through the final target parameter.
    hkSearchTvClickView.setOnClickListener(null);
    hkSearchTvClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
