/*
 * Butter Knife binding for ProductBillDetailActivity. The constructor looks up each view by id
 * under the source view and assigns it to the matching activity field. unbind later sets those
 * fields to null. Views are read only in the constructor, so binding must happen after the layout
 * is set.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class ProductBillDetailActivity_ViewBinding implements Unbinder {
  private ProductBillDetailActivity target;

  @UiThread
  public ProductBillDetailActivity_ViewBinding(ProductBillDetailActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBillDetailActivity_ViewBinding(ProductBillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type. The quoted
    // field description appears in that error.
    target.myCountyHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.bill_detail_country, "field 'myCountyHorizontalScrollView'", MyCountyHorizontalScrollView.class);
    target.billNumTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_number_tv_content, "field 'billNumTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_product_name_tv_content, "field 'productNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_price_tv_content, "field 'priceTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_amount_tv_content, "field 'amountTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_total_tv_content, "field 'totalPriceTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_hint_tv_content, "field 'hintTv'", TextView.class);
    target.myMessRcycleView = Utils.findRequiredViewAsType(source, R.id.bill_detail_user_info_rv, "field 'myMessRcycleView'", MyMessRcycleView.class);
    target.billCommitBtn = Utils.findRequiredViewAsType(source, R.id.detail_buy_btn, "field 'billCommitBtn'", Button.class);
    target.queryLl = Utils.findRequiredViewAsType(source, R.id.detail_query_ll, "field 'queryLl'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.bill_detail_cb, "field 'checkBox'", CheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_agreement_tv, "field 'agreementTv'", TextView.class);
    target.activeCodeEd = Utils.findRequiredViewAsType(source, R.id.bill_detail_act_tv_content, "field 'activeCodeEd'", EditText.class);
    target.billCountryTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_country_tv, "field 'billCountryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBillDetailActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to views after unbinding.
    target.myCountyHorizontalScrollView = null;
    target.billNumTv = null;
    target.productNameTv = null;
    target.priceTv = null;
    target.amountTv = null;
    target.totalPriceTv = null;
    target.hintTv = null;
    target.myMessRcycleView = null;
    target.billCommitBtn = null;
    target.queryLl = null;
    target.checkBox = null;
    target.agreementTv = null;
    target.activeCodeEd = null;
    target.billCountryTv = null;
  }
}
