/*
 * Binds four client-list views by id from a root view: the recycler view, search field, search
 * button and clear icon. It nulls them on unbind. The no-data text is not bound here; the activity
 * looks it up itself.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HKMyUserListActivity_ViewBinding implements Unbinder {
    private HKMyUserListActivity target;

    @UiThread
    public HKMyUserListActivity_ViewBinding(HKMyUserListActivity target) {
        // Uses the window's decor view as the root when none is passed; each lookup fails if its
        // view is missing or of another type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HKMyUserListActivity_ViewBinding(HKMyUserListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hk_user_list_rx, "field 'mRecyclerView'", XRecyclerView.class);
        target.hk_search_ed = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hk_search_ed'", EditText.class);
        target.hk_search_tv = Utils.findRequiredViewAsType(source, R.id.hk_search_tv, "field 'hk_search_tv'", TextView.class);
        target.hk_search_delete_iv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hk_search_delete_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HKMyUserListActivity target = this.target;
        // Unbinding twice throws because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.hk_search_ed = null;
        target.hk_search_tv = null;
        target.hk_search_delete_iv = null;
    }
}
