/*
 * Binds AssesmentActivity's time zone text, content text and grid views into its fields, and sets
 * them back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. findRequiredViewAsType fails if an id is missing or the view has the wrong type.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class AssesmentActivity_ViewBinding implements Unbinder {
    private AssesmentActivity target;

    @UiThread
    public AssesmentActivity_ViewBinding(AssesmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssesmentActivity_ViewBinding(AssesmentActivity target, View source) {
        this.target = target;

        target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssesmentActivity target = this.target;
        // A binding can be cleared only once. A second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeZone = null;
        target.tvContent = null;
        target.gridView = null;
    }
}
