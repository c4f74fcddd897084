/*
 * Looks up the record list view for HKAlarmRecordActivity and stores it in the activity's
 * mRecyclerView field, then sets that field back to null on unbind.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HKAlarmRecordActivity_ViewBinding implements Unbinder {
  private HKAlarmRecordActivity target;

  @UiThread
  public HKAlarmRecordActivity_ViewBinding(HKAlarmRecordActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKAlarmRecordActivity_ViewBinding(HKAlarmRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_alarm_record_rv, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKAlarmRecordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
