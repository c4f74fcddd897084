/*
 * Connects each @BindView field of ReserveConfirmActivity to its view in the inflated layout, and
 * clears those fields again on unbind. Binding is done once in a constructor, and unbind may run
 * only once afterwards.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.zennedor.liuxue.R;

public class ReserveConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which uses its null value to detect a second call.
     */
    private ReserveConfirmActivity target;

    @UiThread
    public ReserveConfirmActivity_ViewBinding(ReserveConfirmActivity target) {
        // Searches the whole window by starting from the decor view, so every id in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveConfirmActivity_ViewBinding(ReserveConfirmActivity target, View source) {
        // Kept so unbind can later reach the same activity and null its view fields.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different class, so a layout change shows up when the activity starts rather than as a
        // later null field.
        target.rs_confirm_btn = Utils.findRequiredViewAsType(source, R.id.rs_confirm_btn, "field 'rs_confirm_btn'", Button.class);
        target.rs_user_confirm_country_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_confirm_country_tv, "field 'rs_user_confirm_country_tv'", TextView.class);
        target.rs_user_confirm_city_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_confirm_city_tv, "field 'rs_user_confirm_city_tv'", TextView.class);
        // The selected-service chips need a LabelsView here, since showUI calls setLabels on this
        // field.
        target.rs_detail_confirm_labels = Utils.findRequiredViewAsType(source, R.id.rs_detail_confirm_labels, "field 'rs_detail_confirm_labels'", LabelsView.class);
        target.rs_user_confirm_fn_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_confirm_fn_tv, "field 'rs_user_confirm_fn_tv'", TextView.class);
        target.rs_user_confirm_given_name_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_confirm_given_name_tv, "field 'rs_user_confirm_given_name_tv'", TextView.class);
        target.rs_user_select_confirm_phone_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_select_confirm_phone_tv, "field 'rs_user_select_confirm_phone_tv'", TextView.class);
        target.rs_user_select_confirm_relationship_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_select_confirm_relationship_tv, "field 'rs_user_select_confirm_relationship_tv'", TextView.class);
        // Bound as a RelativeLayout because showUI toggles its visibility as a whole row, separate
        // from the relationship text inside it.
        target.rs_user_select_confirm_relationship_rl = Utils.findRequiredViewAsType(source, R.id.rs_user_select_confirm_relationship_rl, "field 'rs_user_select_confirm_relationship_rl'", RelativeLayout.class);
        target.rs_user_select_confirm_isyouself_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_select_confirm_isyouself_tv, "field 'rs_user_select_confirm_isyouself_tv'", TextView.class);
        target.rs_user_confirm_time_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_confirm_time_tv, "field 'rs_user_confirm_time_tv'", TextView.class);
        target.rs_user_select_remark_tv = Utils.findRequiredViewAsType(source, R.id.rs_user_select_remark_tv, "field 'rs_user_select_remark_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveConfirmActivity target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call is rejected even if a step below
        // throws.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views after unbind.
        target.rs_confirm_btn = null;
        target.rs_user_confirm_country_tv = null;
        target.rs_user_confirm_city_tv = null;
        target.rs_detail_confirm_labels = null;
        target.rs_user_confirm_fn_tv = null;
        target.rs_user_confirm_given_name_tv = null;
        target.rs_user_select_confirm_phone_tv = null;
        target.rs_user_select_confirm_relationship_tv = null;
        target.rs_user_select_confirm_relationship_rl = null;
        target.rs_user_select_confirm_isyouself_tv = null;
        target.rs_user_confirm_time_tv = null;
        target.rs_user_select_remark_tv = null;
    }
}
