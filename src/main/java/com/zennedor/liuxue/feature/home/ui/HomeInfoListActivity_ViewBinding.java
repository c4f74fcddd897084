/*
 * Connects HomeInfoListActivity's mRecyclerView field to the view with id home_info_manager_rv,
 * and releases it again. The lookup starts from the window decor view unless a root view is
 * passed. unbind clears both the field and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HomeInfoListActivity_ViewBinding implements Unbinder {
    private HomeInfoListActivity target;

    @UiThread
    public HomeInfoListActivity_ViewBinding(HomeInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeInfoListActivity_ViewBinding(HomeInfoListActivity target, View source) {
        this.target = target;

        // The required lookup fails at bind time if the layout lacks this id or the view is not an
        // XRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_info_manager_rv, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
