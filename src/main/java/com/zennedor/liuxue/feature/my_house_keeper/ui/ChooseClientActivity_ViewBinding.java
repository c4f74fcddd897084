/*
 * Binds ChooseClientActivity's nine views into its fields. Clicks on the search button, the
 * refresh layout and the confirm button all go to onViewClicked through debouncing listeners.
 * Those three views are also kept in fields of their own, so that unbind can remove their
 * listeners after it clears the activity's fields. Both constructors are marked for the UI thread,
 * and the one-argument form uses the window's decor view as the source.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.zennedor.liuxue.R;

public class ChooseClientActivity_ViewBinding implements Unbinder {
    private ChooseClientActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them. They are null after
     * unbind.
     */
    private View hkSearchTvView;
    private View easylayoutView;
    private View confirmView;

    @UiThread
    public ChooseClientActivity_ViewBinding(ChooseClientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseClientActivity_ViewBinding(final ChooseClientActivity target, View source) {
        this.target = target;

        target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
        target.hkSearchEd = Utils.findRequiredViewAsType(source, R.id.hk_search_ed, "field 'hkSearchEd'", EditText.class);
        target.hkSearchDeleteIv = Utils.findRequiredViewAsType(source, R.id.hk_search_delete_iv, "field 'hkSearchDeleteIv'", ImageView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);

        View view;
        // The view is found as a plain View first, because the listener is attached to it, and is
        // then cast for the field. The description names both the field and the method, so a
        // missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.hk_search_tv, "field 'hkSearchTv' and method 'onViewClicked'");
        target.hkSearchTv = Utils.castView(view, R.id.hk_search_tv, "field 'hkSearchTv'", TextView.class);
        hkSearchTvView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on confirm does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recyclerView_one, "field 'recyclerViewOne'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.easylayout, "field 'easylayout' and method 'onViewClicked'");
        target.easylayout = Utils.castView(view, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        easylayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseClientActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRightTv = null;
        target.hkSearchEd = null;
        target.hkSearchDeleteIv = null;
        target.rlSearch = null;
        target.hkSearchTv = null;
        target.recyclerViewOne = null;
        target.easylayout = null;
        target.confirm = null;
        target.noDataTv = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        hkSearchTvView.setOnClickListener(null);
        hkSearchTvView = null;
        easylayoutView.setOnClickListener(null);
        easylayoutView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
