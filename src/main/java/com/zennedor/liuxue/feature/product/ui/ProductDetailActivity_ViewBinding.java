/*
 * Binds each view field of ProductDetailActivity to its layout id, looking in either the window's
 * decor view or a given root, and sets them all back to null in unbind. Both the binding and the
 * clearing go through the single target reference that the constructor stores.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // This constructor hands off to the two-argument constructor, passing the decor view as the
    // place to search for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not of the requested class, so a layout that lacks any of these
    // ids stops binding at that point.
    target.detailVp = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'detailVp'", ViewPager.class);
    // Several views come in pairs, one plain and one with a Move suffix, each pair with its own
    // id. Both members of each pair are bound and must be present in the layout.
    target.backMoveIv = Utils.findRequiredViewAsType(source, R.id.detail_back_move_iv, "field 'backMoveIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.detail_back_iv, "field 'backIv'", ImageView.class);
    target.shareMoveIv = Utils.findRequiredViewAsType(source, R.id.detail_share_move_iv, "field 'shareMoveIv'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.detail_share_iv, "field 'shareIv'", ImageView.class);
    target.productHintTV = Utils.findRequiredViewAsType(source, R.id.detail_banner_hint_tv, "field 'productHintTV'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.product_detail_price_tv, "field 'priceTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.detail_product_name_tv, "field 'productNameTv'", TextView.class);
    target.productMoveTv = Utils.findRequiredViewAsType(source, R.id.detail_title_move_tv, "field 'productMoveTv'", TextView.class);
    // The scroll view is cast to the app's own MyCountyHorizontalScrollView type, so the layout
    // has to declare that class and not a plain HorizontalScrollView.
    target.myCountyHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.detail_country_sv, "field 'myCountyHorizontalScrollView'", MyCountyHorizontalScrollView.class);
    target.productContentTv = Utils.findRequiredViewAsType(source, R.id.detail_product_hint_tv, "field 'productContentTv'", TextView.class);
    target.totalBannerTv = Utils.findRequiredViewAsType(source, R.id.detail_total_banner_tv, "field 'totalBannerTv'", TextView.class);
    target.currentBannerTv = Utils.findRequiredViewAsType(source, R.id.detail_current_banner_tv, "field 'currentBannerTv'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.detail_buy_btn, "field 'buyBtn'", Button.class);
    target.productNumTv = Utils.findRequiredViewAsType(source, R.id.detail_product_number_tv, "field 'productNumTv'", TextView.class);
    target.queryLl = Utils.findRequiredViewAsType(source, R.id.detail_query_ll, "field 'queryLl'", LinearLayout.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.product_detail_time_tv, "field 'buyTimeTv'", TextView.class);
    target.productADTv = Utils.findRequiredViewAsType(source, R.id.detail_product_ad_tv, "field 'productADTv'", TextView.class);
    // findRequiredView performs no cast, so the view fields bound this way only need to be of type
    // View, and any kind of view is accepted under these ids.
    target.productADTvView = Utils.findRequiredView(source, R.id.detail_product_ad_view, "field 'productADTvView'");
    target.productAdTvMove = Utils.findRequiredViewAsType(source, R.id.detail_product_ad_tv_move, "field 'productAdTvMove'", TextView.class);
    target.productADTvViewMove = Utils.findRequiredView(source, R.id.detail_product_ad_view_move, "field 'productADTvViewMove'");
    target.productCaseTvMove = Utils.findRequiredViewAsType(source, R.id.detail_product_case_tv_move, "field 'productCaseTvMove'", TextView.class);
    target.productCaseTvViewMove = Utils.findRequiredView(source, R.id.detail_product_case_view_move, "field 'productCaseTvViewMove'");
    target.productCaseTv = Utils.findRequiredViewAsType(source, R.id.detail_product_case_tv, "field 'productCaseTv'", TextView.class);
    target.productCaseTvView = Utils.findRequiredView(source, R.id.detail_product_case_view, "field 'productCaseTvView'");
    target.priceHintTv = Utils.findRequiredViewAsType(source, R.id.product_detail_price_tv_hint, "field 'priceHintTv'", TextView.class);
    // kefu and kefuMove are image views, and each has its own id.
    target.kefu = Utils.findRequiredViewAsType(source, R.id.detail_kefu_iv, "field 'kefu'", ImageView.class);
    target.kefuMove = Utils.findRequiredViewAsType(source, R.id.detail_kefu_move_iv, "field 'kefuMove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a failure partway through cannot lead to another
    // clearing pass.
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the activity keeps no
    // references to these views. A field added to the constructor needs a matching line here.
    target.detailVp = null;
    target.backMoveIv = null;
    target.backIv = null;
    target.shareMoveIv = null;
    target.shareIv = null;
    target.productHintTV = null;
    target.priceTv = null;
    target.productNameTv = null;
    target.productMoveTv = null;
    target.myCountyHorizontalScrollView = null;
    target.productContentTv = null;
    target.totalBannerTv = null;
    target.currentBannerTv = null;
    target.buyBtn = null;
    target.productNumTv = null;
    target.queryLl = null;
    target.buyTimeTv = null;
    target.productADTv = null;
    target.productADTvView = null;
    target.productAdTvMove = null;
    target.productADTvViewMove = null;
    target.productCaseTvMove = null;
    target.productCaseTvViewMove = null;
    target.productCaseTv = null;
    target.productCaseTvView = null;
    target.priceHintTv = null;
    target.kefu = null;
    target.kefuMove = null;
  }
}
