/*
 * Binds ClassDetailActivity's nine @BindView fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor takes the activity window's decor view
 * as that root. Each lookup is required and typed, so a missing id or a view of another class
 * fails during construction. unbind may run only once: it drops its target first and throws
 * IllegalStateException on a second call.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
    private ClassDetailActivity target;

    @UiThread
    public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
        // The decor view spans the whole window, so the activity's layout must already be set, or
        // the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
        this.target = target;

        // The quoted text with each id names the field in the error raised when that view is
        // missing or of the wrong type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.class_detail_iv, "field 'imageView'", ImageView.class);
        target.imageContentTv = Utils.findRequiredViewAsType(source, R.id.class_detail_content_tv, "field 'imageContentTv'", TextView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.class_detail_head_iv, "field 'circleImageView'", CircleImageView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.class_detail_teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.teacherIntroTv = Utils.findRequiredViewAsType(source, R.id.class_detail_intro_tv, "field 'teacherIntroTv'", TextView.class);
        target.classIntroTv = Utils.findRequiredViewAsType(source, R.id.class_detail_class_intro_tv, "field 'classIntroTv'", TextView.class);
        target.nestedScrollWebView = Utils.findRequiredViewAsType(source, R.id.class_detail_wv, "field 'nestedScrollWebView'", WebView.class);
        target.ts_detail_lesson_rv = Utils.findRequiredViewAsType(source, R.id.ts_detail_lesson_rv, "field 'ts_detail_lesson_rv'", MyMessRcycleView.class);
        target.class_detail_catalog_ll = Utils.findRequiredViewAsType(source, R.id.class_detail_catalog_ll, "field 'class_detail_catalog_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassDetailActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no reference to these views, and any later use of one of
        // these fields in the activity throws NullPointerException.
        target.imageView = null;
        target.imageContentTv = null;
        target.circleImageView = null;
        target.teacherNameTv = null;
        target.teacherIntroTv = null;
        target.classIntroTv = null;
        target.nestedScrollWebView = null;
        target.ts_detail_lesson_rv = null;
        target.class_detail_catalog_ll = null;
    }
}
