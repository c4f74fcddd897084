/*
 * Connects NewAssesmentReportActivity's fields to their views in the layout by id, and routes
 * clicks on the client-name and add views to onViewClicked. unbind undoes the connections: it
 * nulls the fields and detaches both click listeners.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

/**
 * @Description:新建安全评估报告
 */
public class NewAssesmentReportActivity_ViewBinding implements Unbinder {
  private NewAssesmentReportActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090645;

  private View view7f090056;

  @UiThread
  public NewAssesmentReportActivity_ViewBinding(NewAssesmentReportActivity target) {
    // Looks views up under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAssesmentReportActivity_ViewBinding(final NewAssesmentReportActivity target,
      View source) {
    this.target = target;

    View view;
    // If an id is absent from the layout, the lookup throws with the quoted field description
    // instead of leaving the field null.
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_client_name, "field 'tvClientName' and method 'onViewClicked'");
    target.tvClientName = Utils.castView(view, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    view7f090645 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not open the chooser or run the checks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.etReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'etReportContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAssesmentReportActivity target = this.target;
    // A second unbind call throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportTime = null;
    target.tvClientName = null;
    target.tvCountry = null;
    target.etReportContent = null;
    target.tvCount = null;
    target.gridView = null;
    target.add = null;

    view7f090645.setOnClickListener(null);
    view7f090645 = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
  }
}
