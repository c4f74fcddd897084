/*
 * Finds the views of TSDetailActivity's layout under a root view and assigns each one to the
 * matching field of that activity. On unbind it drops the reference to the activity and sets every
 * one of those fields to null. Each lookup is by resource id and, except for ts_detail_mid_view,
 * is checked against the field's declared class. The pairing of ids to fields here must stay in
 * step with the layout and the field declarations in TSDetailActivity, or binding fails when the
 * activity starts.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class TSDetailActivity_ViewBinding implements Unbinder {
    private TSDetailActivity target;

    @UiThread
    public TSDetailActivity_ViewBinding(TSDetailActivity target) {
        // The single-argument form binds against the whole window, so the content view must be set
        // before it is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TSDetailActivity_ViewBinding(TSDetailActivity target, View source) {
        // Keeping target lets unbind reach the same activity later and detect a repeated call.
        this.target = target;

        // The first five fields have names unlike their ids; for example, productContentTv is
        // bound to detail_product_hint_tv. Renaming an id or a field means editing that pair here.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.detail_back_iv, "field 'backIv'", ImageView.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.detail_product_name_tv, "field 'productNameTv'", TextView.class);
        target.productContentTv = Utils.findRequiredViewAsType(source, R.id.detail_product_hint_tv, "field 'productContentTv'", TextView.class);
        target.productADTv = Utils.findRequiredViewAsType(source, R.id.detail_product_ad_tv, "field 'productADTv'", TextView.class);
        target.productCaseTv = Utils.findRequiredViewAsType(source, R.id.detail_product_case_tv, "field 'productCaseTv'", TextView.class);
        target.ts_teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.ts_teacher_name_tv, "field 'ts_teacher_name_tv'", TextView.class);
        target.ts_teacher_content_tv = Utils.findRequiredViewAsType(source, R.id.ts_teacher_content_tv, "field 'ts_teacher_content_tv'", TextView.class);
        target.ts_collect_ll = Utils.findRequiredViewAsType(source, R.id.ts_collect_ll, "field 'ts_collect_ll'", LinearLayout.class);
        target.ts_collect_iv = Utils.findRequiredViewAsType(source, R.id.ts_collect_iv, "field 'ts_collect_iv'", ImageView.class);
        // The type given here must match what the layout declares for the id, such as
        // CircleImageView for ts_teacher_iv. A different widget under that id makes this lookup
        // throw.
        target.ts_teacher_iv = Utils.findRequiredViewAsType(source, R.id.ts_teacher_iv, "field 'ts_teacher_iv'", CircleImageView.class);
        target.ts_detail_info_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_info_rl, "field 'ts_detail_info_rl'", RelativeLayout.class);
        target.ts_detail_content_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_content_rl, "field 'ts_detail_content_rl'", RelativeLayout.class);
        target.ts_detail_info_content_ll = Utils.findRequiredViewAsType(source, R.id.ts_detail_info_content_ll, "field 'ts_detail_info_content_ll'", LinearLayout.class);
        // The field is typed as MyMessRcycleView, so the layout must use that widget for
        // ts_detail_lesson_rv.
        target.ts_detail_lesson_rv = Utils.findRequiredViewAsType(source, R.id.ts_detail_lesson_rv, "field 'ts_detail_lesson_rv'", MyMessRcycleView.class);
        target.ts_detail_lesson_ll = Utils.findRequiredViewAsType(source, R.id.ts_detail_lesson_ll, "field 'ts_detail_lesson_ll'", LinearLayout.class);
        target.ts_member_price_tv = Utils.findRequiredViewAsType(source, R.id.ts_member_price_tv, "field 'ts_member_price_tv'", TextView.class);
        target.ts_orgin_price_tv = Utils.findRequiredViewAsType(source, R.id.ts_orgin_price_tv, "field 'ts_orgin_price_tv'", TextView.class);
        target.ts_my_class_rl = Utils.findRequiredViewAsType(source, R.id.ts_my_class_rl, "field 'ts_my_class_rl'", RelativeLayout.class);
        target.ts_detail_pic_iv = Utils.findRequiredViewAsType(source, R.id.ts_detail_pic_iv, "field 'ts_detail_pic_iv'", ImageView.class);
        // The player field is a SuperPlayerView, so that widget must sit in the layout under this
        // id.
        target.ts_detail_pic_sv = Utils.findRequiredViewAsType(source, R.id.ts_detail_pic_sv, "field 'ts_detail_pic_sv'", SuperPlayerView.class);
        target.detail_title_rl = Utils.findRequiredViewAsType(source, R.id.detail_title_rl, "field 'detail_title_rl'", RelativeLayout.class);
        target.ts_detail_video_fl = Utils.findRequiredViewAsType(source, R.id.ts_detail_video_fl, "field 'ts_detail_video_fl'", FrameLayout.class);
        target.ts_detail_bottom_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_bottom_rl, "field 'ts_detail_bottom_rl'", RelativeLayout.class);
        // findRequiredView checks only that the id exists and returns a plain View, so this field
        // accepts whatever widget the layout places there.
        target.ts_detail_mid_view = Utils.findRequiredView(source, R.id.ts_detail_mid_view, "field 'ts_detail_mid_view'");
        target.ts_detail_trt_tv = Utils.findRequiredViewAsType(source, R.id.ts_detail_trt_tv, "field 'ts_detail_trt_tv'", TextView.class);
        target.ts_detail_trt_ll = Utils.findRequiredViewAsType(source, R.id.ts_detail_trt_ll, "field 'ts_detail_trt_ll'", LinearLayout.class);
        target.ts_detail_play_mid_iv = Utils.findRequiredViewAsType(source, R.id.ts_detail_play_mid_iv, "field 'ts_detail_play_mid_iv'", ImageView.class);
        target.ts_orgin_price_fl = Utils.findRequiredViewAsType(source, R.id.ts_orgin_price_fl, "field 'ts_orgin_price_fl'", FrameLayout.class);
        target.ts_detail_beginning_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_beginning_rl, "field 'ts_detail_beginning_rl'", RelativeLayout.class);
        target.ts_detail_keep_watching_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_keep_watching_rl, "field 'ts_detail_keep_watching_rl'", RelativeLayout.class);
        target.ts_detail_switch_ll = Utils.findRequiredViewAsType(source, R.id.ts_detail_switch_ll, "field 'ts_detail_switch_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TSDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty-one fields set in the constructor are cleared here. A field added above needs
        // a matching line in this list.
        target.backIv = null;
        target.productNameTv = null;
        target.productContentTv = null;
        target.productADTv = null;
        target.productCaseTv = null;
        target.ts_teacher_name_tv = null;
        target.ts_teacher_content_tv = null;
        target.ts_collect_ll = null;
        target.ts_collect_iv = null;
        target.ts_teacher_iv = null;
        target.ts_detail_info_rl = null;
        target.ts_detail_content_rl = null;
        target.ts_detail_info_content_ll = null;
        target.ts_detail_lesson_rv = null;
        target.ts_detail_lesson_ll = null;
        target.ts_member_price_tv = null;
        target.ts_orgin_price_tv = null;
        target.ts_my_class_rl = null;
        target.ts_detail_pic_iv = null;
        target.ts_detail_pic_sv = null;
        target.detail_title_rl = null;
        target.ts_detail_video_fl = null;
        target.ts_detail_bottom_rl = null;
        target.ts_detail_mid_view = null;
        target.ts_detail_trt_tv = null;
        target.ts_detail_trt_ll = null;
        target.ts_detail_play_mid_iv = null;
        target.ts_orgin_price_fl = null;
        target.ts_detail_beginning_rl = null;
        target.ts_detail_keep_watching_rl = null;
        target.ts_detail_switch_ll = null;
    }
}
