/*
 * ButterKnife binder for ProductBillConfirmActivity. The constructor fills the activity's twelve
 * annotated view fields by id, and each lookup throws if the id is missing or the view has another
 * class. The one-argument constructor searches the whole window's decor view. unbind is the
 * counterpart and can run only once.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class ProductBillConfirmActivity_ViewBinding implements Unbinder {
  private ProductBillConfirmActivity target;

  @UiThread
  public ProductBillConfirmActivity_ViewBinding(ProductBillConfirmActivity target) {
    // Passing the decor view means the ids are searched across everything the activity's window
    // contains.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBillConfirmActivity_ViewBinding(ProductBillConfirmActivity target, View source) {
    this.target = target;

    target.billLl = Utils.findRequiredViewAsType(source, R.id.bill_user_info_ll, "field 'billLl'", LinearLayout.class);
    target.myCountyHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.bill_user_info_country, "field 'myCountyHorizontalScrollView'", MyCountyHorizontalScrollView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.bill_price_tv, "field 'priceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.product_bill_total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.userInfoRv = Utils.findRequiredViewAsType(source, R.id.bill_user_info_rv, "field 'userInfoRv'", MyMessRcycleView.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.bill_plus_btn, "field 'plusBtn'", Button.class);
    target.discountBtn = Utils.findRequiredViewAsType(source, R.id.bill_discount_btn, "field 'discountBtn'", Button.class);
    target.billAmountTv = Utils.findRequiredViewAsType(source, R.id.bill_amount_tv, "field 'billAmountTv'", TextView.class);
    target.billCommitBtn = Utils.findRequiredViewAsType(source, R.id.detail_buy_btn, "field 'billCommitBtn'", Button.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.bill_hint_tv, "field 'hintTv'", TextView.class);
    target.queryLl = Utils.findRequiredViewAsType(source, R.id.detail_query_ll, "field 'queryLl'", LinearLayout.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.bill_user_country_tv, "field 'countryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBillConfirmActivity target = this.target;
    // Clearing the target before the fields means any second unbind reaches this throw instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views, and the activity must
    // not use them afterwards.
    target.billLl = null;
    target.myCountyHorizontalScrollView = null;
    target.priceTv = null;
    target.totalPriceTv = null;
    target.userInfoRv = null;
    target.plusBtn = null;
    target.discountBtn = null;
    target.billAmountTv = null;
    target.billCommitBtn = null;
    target.hintTv = null;
    target.queryLl = null;
    target.countryTv = null;
  }
}
