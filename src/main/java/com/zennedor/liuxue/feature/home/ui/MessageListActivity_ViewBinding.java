/*
 * Binds MessageListActivity's mRv to the view with id message_list_rv, looked up under the window
 * decor view or under a given root. unbind nulls the field and the stored target, and a repeated
 * unbind throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing from the layout or the view there is not an
        // XRecyclerView.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'mRv'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
