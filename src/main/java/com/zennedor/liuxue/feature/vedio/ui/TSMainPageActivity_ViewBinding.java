/*
 * Binds nine views of the main page onto fields of TSMainPageActivity and clears them again on
 * unbind. Construction looks up each view by id under a root view, checks its type and stores it
 * on the activity. The views are three tab containers, three tab icons and three tab labels.
 * unbind nulls the stored target and every bound field, so the binding can be undone only once.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class TSMainPageActivity_ViewBinding implements Unbinder {
  private TSMainPageActivity target;

  @UiThread
  public TSMainPageActivity_ViewBinding(TSMainPageActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so every id is
    // searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSMainPageActivity_ViewBinding(TSMainPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id has no view or the view is not of the given class.
    // The quoted field name is what appears in that error.
    target.ts_home_page_tab_home = Utils.findRequiredViewAsType(source, R.id.ts_home_page_tab_home, "field 'ts_home_page_tab_home'", RelativeLayout.class);
    target.ts_home_page_tab_class = Utils.findRequiredViewAsType(source, R.id.ts_home_page_tab_class, "field 'ts_home_page_tab_class'", RelativeLayout.class);
    target.ts_home_page_tab_mine = Utils.findRequiredViewAsType(source, R.id.ts_home_page_tab_mine, "field 'ts_home_page_tab_mine'", RelativeLayout.class);
    target.ts_home_page_home_iv = Utils.findRequiredViewAsType(source, R.id.ts_home_page_home_iv, "field 'ts_home_page_home_iv'", ImageView.class);
    target.ts_home_page_class_iv = Utils.findRequiredViewAsType(source, R.id.ts_home_page_class_iv, "field 'ts_home_page_class_iv'", ImageView.class);
    target.ts_home_page_mine_iv = Utils.findRequiredViewAsType(source, R.id.ts_home_page_mine_iv, "field 'ts_home_page_mine_iv'", ImageView.class);
    target.ts_home_page_home_tv = Utils.findRequiredViewAsType(source, R.id.ts_home_page_home_tv, "field 'ts_home_page_home_tv'", TextView.class);
    target.ts_home_page_class_tv = Utils.findRequiredViewAsType(source, R.id.ts_home_page_class_tv, "field 'ts_home_page_class_tv'", TextView.class);
    target.ts_home_page_mine_tv = Utils.findRequiredViewAsType(source, R.id.ts_home_page_mine_tv, "field 'ts_home_page_mine_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSMainPageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ts_home_page_tab_home = null;
    target.ts_home_page_tab_class = null;
    target.ts_home_page_tab_mine = null;
    target.ts_home_page_home_iv = null;
    target.ts_home_page_class_iv = null;
    target.ts_home_page_mine_iv = null;
    target.ts_home_page_home_tv = null;
    target.ts_home_page_class_tv = null;
    target.ts_home_page_mine_tv = null;
  }
}
