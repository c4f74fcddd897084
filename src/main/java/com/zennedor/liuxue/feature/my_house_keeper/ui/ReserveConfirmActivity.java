/*
 * Shows a read-only summary of a service reservation assembled on earlier screens, then submits
 * it. initData builds the presenter, keeps the launching Intent and calls showUI. showUI copies
 * the bundle and extras into fields and fills the bound views. doReserveService later reads those
 * same fields, so it depends on showUI having run first. The fromWho extra decides which presenter
 * request is sent. Results come back through the OnServiceReservedCallback methods at the end of
 * the class.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceReservedCallback;
import com.zennedor.liuxue.feature.my_service.presenter.MyReservePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RelationShipUtils;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 预约服务确认页面
 */

public class ReserveConfirmActivity extends CommonBaseActivity implements OnServiceReservedCallback {

    @BindView(R.id.rs_confirm_btn)
    Button rs_confirm_btn;

    @BindView(R.id.rs_user_confirm_country_tv)
    TextView rs_user_confirm_country_tv;

    @BindView(R.id.rs_user_confirm_city_tv)
    TextView rs_user_confirm_city_tv;

    //选中的service
    @BindView(R.id.rs_detail_confirm_labels)
    LabelsView rs_detail_confirm_labels;

    //用户信息
    @BindView(R.id.rs_user_confirm_fn_tv)
    TextView rs_user_confirm_fn_tv;

    @BindView(R.id.rs_user_confirm_given_name_tv)
    TextView rs_user_confirm_given_name_tv;

    @BindView(R.id.rs_user_select_confirm_phone_tv)
    TextView rs_user_select_confirm_phone_tv;

    @BindView(R.id.rs_user_select_confirm_relationship_tv)
    TextView rs_user_select_confirm_relationship_tv;

    @BindView(R.id.rs_user_select_confirm_relationship_rl)
    RelativeLayout rs_user_select_confirm_relationship_rl;

    @BindView(R.id.rs_user_select_confirm_isyouself_tv)
    TextView rs_user_select_confirm_isyouself_tv;

    @BindView(R.id.rs_user_confirm_time_tv)
    TextView rs_user_confirm_time_tv;

    @BindView(R.id.rs_user_select_remark_tv)
    TextView rs_user_select_remark_tv;

    /**
     * Fields below are filled once by showUI and read again by doReserveService when the confirm
     * button is tapped.
     */
    private MyReservePresenter myReservePresenter;
    private Intent mPreIntent;
    private ArrayList<MySelectedServiceBean> mSelectedList = new ArrayList<>();
    private ProductBillUserInfoBean mProductBillUserInfoBean;
    private String mTimeStr;
    private MySelectCityBean.DataListBean mCityBean;
    private String mRemarkStr;
    /**
     * Overwritten in showUI, where a missing extra becomes 262; any value other than 262 or 263
     * makes the confirm button send no request.
     */
    private int fromWho = 0;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_rs_confirm;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Service_confirmation));
        // Each confirm tap records a button-click event and then builds and sends the request from
        // the stored fields.
        RxViewUtils.clicks(rs_confirm_btn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(ReserveConfirmActivity.this);
                doReserveService();
            }
        });
        // Tapping the phone row dials exactly the text shown in it, which showUI sets to country
        // code plus number; empty text does nothing.
        RxViewUtils.clicks(rs_user_select_confirm_phone_tv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(ReserveConfirmActivity.this);
                String phoneStr = rs_user_select_confirm_phone_tv.getText().toString();
                if (!TextUtils.isEmpty(phoneStr)) {
                    PhoneUtilsJ.callPhoneByPhoneNumber(phoneStr, ReserveConfirmActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The activity itself implements OnServiceReservedCallback, so reservation results arrive
        // at onServiceReservedSuccess and onServiceReservedFail below.
        myReservePresenter = new MyReservePresenter(this, this);
        mPreIntent = getIntent();
        showUI();
    }


    private void showUI() {
        if (mPreIntent != null) {
            // A missing fromWho extra falls back to 262, which later selects the doReserve path.
            this.fromWho = mPreIntent.getIntExtra("fromWho", 262);
            Bundle bundle = mPreIntent.getBundleExtra("selectedService");
            // The list is read under the same key as the bundle extra; labels are built in list
            // order, so the chips appear in the order services were picked.
            mSelectedList = bundle.getParcelableArrayList("selectedService");
            ArrayList<String> labels = new ArrayList<>();
            for (MySelectedServiceBean bean : mSelectedList) {
                // The language is checked per item: the Chinese name is used when the app language
                // is Chinese, and the English name otherwise.
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    labels.add(bean.getServiceCnName());
                } else {
                    labels.add(bean.getServiceEnName());
                }
            }
            rs_detail_confirm_labels.setLabels(labels);

            mProductBillUserInfoBean = bundle.getParcelable("userInfoBean");
            rs_user_confirm_fn_tv.setText(mProductBillUserInfoBean.getLastName());
            rs_user_confirm_given_name_tv.setText(mProductBillUserInfoBean.getFirstName());
            // The country code and number are shown together and coloured blue, marking the row as
            // the tappable one handled in initView.
            rs_user_select_confirm_phone_tv.setText(mProductBillUserInfoBean.getPhoneCountryCode() + mProductBillUserInfoBean.getPhone());
            rs_user_select_confirm_phone_tv.setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
            //非本人时才展示对应的关系
            String rsStr = mProductBillUserInfoBean.getRelationShip();
            // The raw relationship string is only displayed here; it is converted to its request
            // form later, in doReserveService, and only for non-self bookings.
            if (mProductBillUserInfoBean.isYourSelf()) {
                rs_user_select_confirm_relationship_rl.setVisibility(View.GONE);
                rs_user_select_confirm_isyouself_tv.setText(getString(R.string.self));
            } else {
                rs_user_select_confirm_relationship_rl.setVisibility(View.VISIBLE);
                rs_user_select_confirm_relationship_tv.setText(rsStr);
                rs_user_select_confirm_isyouself_tv.setText(getString(R.string.non_self));
            }
            mTimeStr = mPreIntent.getStringExtra("time");
            // A null or empty time shows as blank text, but mTimeStr itself is sent unchanged in
            // the request.
            rs_user_confirm_time_tv.setText(TextUtils.isEmpty(mTimeStr) ? "" : mTimeStr);

            // The country bean is used only for display, while mCityBean is kept in a field
            // because its id is sent with the reservation.
            ProductDetailBean.DataBean.CountriesBean countryBean = bundle.getParcelable("countriesBean");
            mCityBean = bundle.getParcelable("selectedCity");
            String countryName = "";
            String cityName = "";

            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                countryName = countryBean.getCountryCnName();
                cityName = mCityBean.getCityCnName();
            } else {
                countryName = countryBean.getCountryEnName();
                cityName = mCityBean.getCityEnName();
            }
            // Wraps the name in full-width parentheses, so a city name "Sydney" is shown as
            // "（Sydney）" beside the country.
            cityName = "（" + cityName + "）";
            rs_user_confirm_country_tv.setText(countryName);
            rs_user_confirm_city_tv.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
            // As with the time, the remark is blanked for display if missing, and the raw value is
            // passed to the presenter.
            mRemarkStr = mPreIntent.getStringExtra("remarkStr");
            rs_user_select_remark_tv.setText(TextUtils.isEmpty(mRemarkStr) ? "" : mRemarkStr);
        }
    }

    /**
     * 点击确定 提交预约请求
     */

    private void doReserveService() {
        //是否是本人
        int isSelf = mProductBillUserInfoBean.isYourSelf() ? 1 : 0;
        // Joins service ids with commas and no trailing separator, e.g. ids 3, 7, 9 give "3,7,9";
        // an empty list gives "".
        StringBuilder serviceIds = new StringBuilder();
        if (mSelectedList.size() != 0) {
            for (int index = 0; index < mSelectedList.size(); index++) {
                serviceIds.append(mSelectedList.get(index).getServiceId());
                if (index != mSelectedList.size() - 1) {
                    serviceIds.append(",");
                }
            }
        }
        LogUtils.Companion.d("用户服务Id" + serviceIds.toString());
        // Stays an empty string when booking for oneself; otherwise it is the displayed
        // relationship mapped by RelationShipUtils to its request value.
        String relationship = "";
        if (!mProductBillUserInfoBean.isYourSelf()) {
            relationship = RelationShipUtils.getRequestRelationshipData(mProductBillUserInfoBean.getRelationShip());
        }
        // The device's default zone ID, such as "Asia/Shanghai", is sent with the booking time.
        TimeZone timeZone = TimeZone.getDefault();
        // Both calls pass the same arguments with 0 as the second one; the 263 path also sends the
        // user id read from shared preferences at tap time.
        if (this.fromWho == 263) {//代下单
            myReservePresenter.doHKReserve(mTimeStr, 0, mCityBean.getId(), isSelf,
                    serviceIds.toString(),
                    relationship, mRemarkStr, mProductBillUserInfoBean.getPhone(),
                    mProductBillUserInfoBean.getFirstName(), mProductBillUserInfoBean.getLastName(),
                    mProductBillUserInfoBean.getPhoneCountryCode(),
                    timeZone.getID(),
                    MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "HK_CURRENT_USER_ID"));
        } else if (this.fromWho == 262) {
            myReservePresenter.doReserve(mTimeStr, 0, mCityBean.getId(), isSelf,
                    serviceIds.toString(),
                    relationship, mRemarkStr, mProductBillUserInfoBean.getPhone(),
                    mProductBillUserInfoBean.getFirstName(), mProductBillUserInfoBean.getLastName(),
                    mProductBillUserInfoBean.getPhoneCountryCode(),
                    timeZone.getID());
        }

    }

    @Override
    public void onServiceReservedSuccess() {
        //预约成功后关闭之前的页面并跳转到提交结果页面
        int preTotalNum = 2;
        // Passes 2 to the base-class helper before opening the result page, and forwards fromWho
        // so that page receives the same value.
        closeCurrentActivityAmount2(preTotalNum);
        Intent mIntent = new Intent();
        mIntent.setClass(this, ReserveCommitActivity.class);
        mIntent.putExtra("fromWho", fromWho);
        startActivity(mIntent);
    }

    @Override
    public void onServiceReservedFail() {

    }
}
