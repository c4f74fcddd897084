/*
 * Binds the message list activity's recycler view by id from the given root view, and nulls it on
 * unbind.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HKMessageListActivity_ViewBinding implements Unbinder {
    private HKMessageListActivity target;

    @UiThread
    public HKMessageListActivity_ViewBinding(HKMessageListActivity target) {
        // Uses the window's decor view as the lookup root when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HKMessageListActivity_ViewBinding(HKMessageListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_message_rv, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HKMessageListActivity target = this.target;
        // The target is cleared on the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
