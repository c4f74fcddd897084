/*
 * Binds MessageListNewActivity's mRv to the view with id message_list_rv, looked up under the
 * window decor view by default or under a given root. unbind nulls the field and the stored
 * target, and a repeated unbind throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class MessageListNewActivity_ViewBinding implements Unbinder {
    private MessageListNewActivity target;

    @UiThread
    public MessageListNewActivity_ViewBinding(MessageListNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListNewActivity_ViewBinding(MessageListNewActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing from the layout or the view is not an
        // XRecyclerView.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'mRv'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
