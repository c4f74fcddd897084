/*
 * Looks up the home page's five tab containers, the main fragment container and the tab label and
 * icon views under a root view, and writes them into the matching fields of a HomePageActivity.
 * unbind later sets those same fields back to null. The one-argument constructor searches the
 * activity window's decor view, so the activity's layout must already be set when it runs. Each
 * lookup fails if its id is missing or its view has another type, and unbind may be called only
 * once per binding.
 */
package com.zennedor.liuxue.feature.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value here marks the binding as cleared.
   */
  private HomePageActivity target;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // The decor view is the root of the whole window, so any id inside the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not under source or the view is not of the
    // given class. The quoted field description is what appears in that error message.
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.home_page_tab_mine, "field 'tabMine'", RelativeLayout.class);
    target.tabInfo = Utils.findRequiredViewAsType(source, R.id.home_page_tab_info, "field 'tabInfo'", RelativeLayout.class);
    target.tabHelp = Utils.findRequiredViewAsType(source, R.id.home_page_tab_help, "field 'tabHelp'", RelativeLayout.class);
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.home_page_tab_product, "field 'tabProduct'", RelativeLayout.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.home_page_tab_home, "field 'tabHome'", RelativeLayout.class);
    target.containerFL = Utils.findRequiredViewAsType(source, R.id.home_page_container_main_fl, "field 'containerFL'", FrameLayout.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_page_home_tv, "field 'homeTv'", TextView.class);
    target.homeIv = Utils.findRequiredViewAsType(source, R.id.home_page_home_iv, "field 'homeIv'", ImageView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.home_page_product_tv, "field 'productTv'", TextView.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.home_page_product_iv, "field 'productIv'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.home_page_info_tv, "field 'infoTv'", TextView.class);
    target.infoIv = Utils.findRequiredViewAsType(source, R.id.home_page_info_iv, "field 'infoIv'", ImageView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.home_page_mine_tv, "field 'mineTv'", TextView.class);
    target.mineIv = Utils.findRequiredViewAsType(source, R.id.home_page_mine_iv, "field 'mineIv'", ImageView.class);
    target.helpTv = Utils.findRequiredViewAsType(source, R.id.home_page_help_tv, "field 'helpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second call to unbind reaches this check and throws, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.tabMine = null;
    target.tabInfo = null;
    target.tabHelp = null;
    target.tabProduct = null;
    target.tabHome = null;
    target.containerFL = null;
    target.homeTv = null;
    target.homeIv = null;
    target.productTv = null;
    target.productIv = null;
    target.infoTv = null;
    target.infoIv = null;
    target.mineTv = null;
    target.mineIv = null;
    target.helpTv = null;
  }
}
