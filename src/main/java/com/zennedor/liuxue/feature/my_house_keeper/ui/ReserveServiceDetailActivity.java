/*
 * Builds the booking details for one or more services selected earlier. These are a country that
 * every service is offered in, a city, a date and time, and the served person's name, phone and
 * relationship. City and phone code come back as RxBus events, the person as an activity result,
 * and date, time and relationship from dialogs. Picking a different country clears the city.
 * goConfirm checks the fields in a fixed order and passes everything to ReserveConfirmActivity in
 * one bundle plus extras.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.country.SelectcountryoneActivity;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.interfaces.MyCountyViewCallback;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RelationShipUtils;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 预约服务详情：为选中的服务选国家、城市、时间和被服务人，确认后进入 ReserveConfirmActivity。
 * fromWho 262 客户为自己或他人预约，263 管家为当前客户代下单（本人信息取当前客户）。
 */
public class ReserveServiceDetailActivity extends CommonBaseActivity implements MyCountyViewCallback {

    /**
     * Request code for PersonListActivity; its answer is used only when the result code is 512.
     */
    private static final int REQUEST_PERSON = 511;

    @BindView(R.id.rs_detail_country_sv)
    MyCountyHorizontalScrollView myCountyHorizontalSmallScrollView;
    @BindView(R.id.rs_city_rl)
    RelativeLayout rs_city_rl;
    @BindView(R.id.rs_time_rl)
    RelativeLayout rs_time_rl;
    @BindView(R.id.rs_time_iv)
    ImageView rs_time_iv;
    @BindView(R.id.rs_time_tv)
    TextView rs_time_tv;
    @BindView(R.id.rs_user_select_tv)
    TextView rs_user_select_tv;
    @BindView(R.id.rs_product_bill_switch)
    Switch rs_product_bill_switch;
    @BindView(R.id.rs_product_bill_yourself_tv)
    TextView yourselfTV;
    @BindView(R.id.rs_product_bill_relationship_rl)
    RelativeLayout rs_product_bill_relationship_rl;
    @BindView(R.id.rs_product_bill_phone_ed)
    EditText rs_product_bill_phone_ed;
    @BindView(R.id.rs_product_bill_family_name_rl)
    RelativeLayout rs_product_bill_family_name_rl;
    @BindView(R.id.rs_product_bill_family_name_ed)
    EditText rs_product_bill_family_name_ed;
    @BindView(R.id.rs_product_bill_given_family_name_ed)
    EditText rs_product_bill_given_family_name_ed;
    @BindView(R.id.rs_product_bill_relationship_iv)
    ImageView rs_product_bill_relationship_iv;
    @BindView(R.id.rs_product_bill_relationship_tv_content)
    TextView rs_product_bill_relationship_tv_content;
    @BindView(R.id.rs_relationship_line)
    View rs_relationship_line;
    @BindView(R.id.rs_btn)
    Button rs_btn;
    @BindView(R.id.rs_detail_labels)
    LabelsView rs_detail_labels;
    @BindView(R.id.rs_city_tv)
    TextView rs_city_tv;
    @BindView(R.id.rs_detail_phone_code_rl)
    RelativeLayout rs_detail_phone_code_rl;
    @BindView(R.id.rs_detail_phone_code_tv)
    TextView rs_detail_phone_code_tv;
    @BindView(R.id.rs_remark_ed)
    EditText rs_remark_ed;
    @BindView(R.id.rs_service_call_tv)
    TextView rs_service_call_tv;

    private int fromWho;
    /**
     * A copy of the services in the intent bundle. It must hold at least one entry, because
     * commonCountries reads the first.
     */
    private ArrayList<MySelectedServiceBean> mSelectedList;
    /**
     * Null until a country is chosen or the only common country is taken.
     */
    private ProductDetailBean.DataBean.CountriesBean mCountry;
    private MySelectCityBean.DataListBean mCity;
    /**
     * Stays empty until both the date and the time dialogs are answered, which goConfirm requires.
     */
    private String mTimeStr = "";

    @Override
    protected int initViewLayout() {
        return R.layout.activity_reserve_service_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Reservation_service));
        // Any value other than 263 runs the client path; 262 is the default when the extra is
        // missing.
        fromWho = getIntent().getIntExtra("fromWho", 262);
        Bundle bundle = getIntent().getBundleExtra("selectedService");
        // The intent must carry the selectedService bundle; there is no fallback when it is
        // absent.
        mSelectedList = new ArrayList<>(bundle.<MySelectedServiceBean>getParcelableArrayList("selectedService"));
        boolean chinese = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese();
        ArrayList<String> labels = new ArrayList<>();
        for (MySelectedServiceBean bean : mSelectedList) {
            // Labels follow the app language, read once here; the bus handler below uses the same
            // flag.
            labels.add(chinese ? bean.getServiceCnName() : bean.getServiceEnName());
        }
        rs_detail_labels.setLabels(labels);
        List<ProductDetailBean.DataBean.CountriesBean> countries = commonCountries();
        // With one country there is nothing to choose: it is taken as chosen.
        if (countries.size() == 1) {
            mCountry = countries.get(0);
            mCountry.setSelectedCountryCode(mCountry.getCountryCode());
        }
        myCountyHorizontalSmallScrollView.setmCountyViewCallback(this);
        myCountyHorizontalSmallScrollView.showData(countries);

        rs_product_bill_switch.setOnCheckedChangeListener((buttonView, isChecked) -> showSelf(isChecked));
        // The listener is attached first, but setChecked only notifies on a change, so nothing
        // fires if the switch is already on. The explicit showSelf(true) fills the fields in both
        // cases.
        rs_product_bill_switch.setChecked(true);
        showSelf(true);
        // Only the client path offers the call button.
        if (fromWho == 263) rs_service_call_tv.setVisibility(View.GONE);

        addDisposable(RxViewUtils.clicks(rs_city_rl, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            // A city is always picked within a country, so the country must be chosen first.
            if (mCountry == null) {
                ToastUtils.Companion.showToast(this, getString(R.string.Please_select_country));
                return;
            }
            Intent intent = new Intent(this, ReserveCitiesListActivity.class);
            intent.putExtra("countryCode", mCountry.getCountryCode());
            startActivity(intent);
        }));
        addDisposable(RxViewUtils.clicks(rs_time_rl, o -> pickTime()));
        addDisposable(RxViewUtils.clicks(rs_user_select_tv, o -> {
            Intent intent = new Intent(this, PersonListActivity.class);
            intent.putExtra("fromWho", fromWho);
            // The person list gets the same fromWho and answers in onActivityResult under
            // REQUEST_PERSON.
            startActivityForResult(intent, REQUEST_PERSON);
        }));
        addDisposable(RxViewUtils.clicks(rs_detail_phone_code_rl, o -> startActivity(new Intent(this, SelectcountryoneActivity.class))));
        addDisposable(RxViewUtils.clicks(rs_product_bill_relationship_rl, o -> pickRelationship()));
        // The call uses the number stored under HK_CALL_PHONE at the time of the tap.
        addDisposable(RxViewUtils.clicks(rs_service_call_tv, o -> PhoneUtilsJ.callPhoneByPhoneNumber(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE"), this)));
        addDisposable(RxViewUtils.clicks(rs_btn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            goConfirm();
        }));
        // The city list and the country code list answer on the bus.
        addDisposable(RxBus.getInstance().toObservable().ofType(EventMsg.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Runs on the main thread because it writes to views. A city event replaces
                    // mCity and shows its name; a phone code event gets a plus prefix, so "44"
                    // becomes "+44". Other tags are ignored.
                    if ("CITY_SELECTED".equals(msg.getMassageTag())) {
                        mCity = (MySelectCityBean.DataListBean) msg.getObject();
                        rs_city_tv.setText(chinese ? mCity.getCityCnName() : mCity.getCityEnName());
                    } else if ("PHONE_CODE".equals(msg.getMassageTag())) {
                        rs_detail_phone_code_tv.setText("+" + msg.getMsg());
                    }
                }));
    }

    @Override
    protected void initData() {
    }

    /**
     * The countries every selected service is offered in (a merged service lists its countries
     * joined by commas).
     */
    private List<ProductDetailBean.DataBean.CountriesBean> commonCountries() {
        List<ProductDetailBean.DataBean.CountriesBean> countries = new ArrayList<>();
        MySelectedServiceBean first = mSelectedList.get(0);
        // Candidate codes and their names come from the first service; codes, Chinese names and
        // English names are matched by index.
        String[] codes = first.getCountryCode().split(",");
        String[] cnNames = first.getCountryCnName().split(",");
        String[] enNames = first.getCountryEnName().split(",");
        for (int i = 0; i < codes.length; i++) {
            boolean everywhere = true;
            for (MySelectedServiceBean bean : mSelectedList) {
                // Both sides are wrapped in commas so that only whole codes match: in "12,3" the
                // code 2 is not found, though the string contains "2". With services listing
                // "1,2,3" and "2,3", the result is 2 and 3, in the first service's order.
                everywhere &= ("," + bean.getCountryCode() + ",").contains("," + codes[i] + ",");
            }
            if (!everywhere) continue;
            Map<String, String> country = new HashMap<>();
            country.put("countryCode", codes[i]);
            // A name missing at that index becomes an empty string instead of failing.
            country.put("countryCnName", i < cnNames.length ? cnNames[i] : "");
            country.put("countryEnName", i < enNames.length ? enNames[i] : "");
            Gson gson = new Gson();
            // The bean is built by round-tripping the map through JSON, so the map keys must match
            // the bean's JSON field names.
            countries.add(gson.fromJson(gson.toJson(country), ProductDetailBean.DataBean.CountriesBean.class));
        }
        return countries;
    }

    @Override
    public void onCountrySelected(ProductDetailBean.DataBean.CountriesBean bean, int index) {
        // The city belongs to a country, so it is cleared on the first choice and whenever the
        // code changes. Choosing the same country again keeps it.
        if (mCountry == null || !bean.getCountryCode().equals(mCountry.getCountryCode())) {
            mCity = null;
            rs_city_tv.setText("");
        }
        mCountry = bean;
    }

    /**
     * Self: the booker's own name and phone (the current client's for 263); otherwise empty
     * fields and a relationship to choose.
     */
    private void showSelf(boolean self) {
        yourselfTV.setText(getString(self ? R.string.self : R.string.non_self));
        rs_product_bill_relationship_rl.setVisibility(self ? View.GONE : View.VISIBLE);
        rs_relationship_line.setVisibility(self ? View.GONE : View.VISIBLE);
        // Every toggle clears the chosen relationship and shows its arrow again.
        rs_product_bill_relationship_tv_content.setText("");
        rs_product_bill_relationship_iv.setVisibility(View.VISIBLE);
        if (self) {
            boolean hk = fromWho == 263;
            String code = sp(hk ? "HK_CURRENT_CountryPhoneCode" : "CountryPhoneCode");
            rs_product_bill_family_name_ed.setText(sp(hk ? "HK_CURRENT_USER_LastName" : "LastName"));
            rs_product_bill_given_family_name_ed.setText(sp(hk ? "HK_CURRENT_FirstName" : "FirstName"));
            // The stored number includes the code, and replace strips it wherever it occurs: code
            // "+7" and stored "+7123456" give "123456".
            rs_product_bill_phone_ed.setText(sp(hk ? "HK_CURRENT_USER_TEL_PHONE_NUMBER" : "TEL_PHONE_NUMBER").replace(code, ""));
            rs_detail_phone_code_tv.setText(code);
        } else {
            rs_product_bill_family_name_ed.setText("");
            rs_product_bill_given_family_name_ed.setText("");
            rs_product_bill_phone_ed.setText("");
            // Entering someone else starts from the +86 code until another one is picked.
            rs_detail_phone_code_tv.setText("+86");
        }
    }

    private String sp(String key) {
        String value = MySPUtils.getInstance().getString(BaseApplication.getmContext(), key);
        // Null becomes an empty string, so setText and replace above never get null.
        return value == null ? "" : value;
    }

    private void pickTime() {
        Calendar now = Calendar.getInstance();
        // The time is chosen after the date, starting at the current hour and minute 0 on a
        // 24-hour clock.
        DatePickerDialog dateDialog = new DatePickerDialog(this, (view, year, month, day) ->
                new TimePickerDialog(this, (timeView, hour, minute) -> {
                    // DatePicker months start at 0, hence month + 1: month index 2, day 5 and 9:07
                    // give "-03-05 09:07" after the year.
                    mTimeStr = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                    rs_time_tv.setText(mTimeStr);
                }, now.get(Calendar.HOUR_OF_DAY), 0, true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Days before today are blocked. Only the date has a bound; the time dialog accepts an
        // hour that has already passed today.
        dateDialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        dateDialog.show();
    }

    private void pickRelationship() {
        final String[] relations = {getString(R.string.parents), getString(R.string.brothers),
                getString(R.string.otherrelatives), getString(R.string.other)};
        new AlertDialog.Builder(this).setItems(relations, (dialog, which) -> {
            // The shown text itself is what goConfirm later sends as the relationship, and the
            // arrow is hidden once a value is set.
            rs_product_bill_relationship_tv_content.setText(relations[which]);
            rs_product_bill_relationship_iv.setVisibility(View.GONE);
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 512 answer to REQUEST_PERSON that carries data is used; a cancelled picker leaves
        // the form as it was.
        if (requestCode != REQUEST_PERSON || resultCode != 512 || data == null) return;
        HKHistoryUserListBean.DataListBean person = data.getBundleExtra("SELECT_SERVICE_PERSON").getParcelable("SELECT_SERVICE_PERSON");
        boolean self = person.getIsSelf() == 1;
        // showSelf resets the fields, so it runs first, possibly twice if the switch listener
        // fires too. The person's values must be written after it.
        rs_product_bill_switch.setChecked(self);
        showSelf(self);
        rs_product_bill_family_name_ed.setText(person.getServeLastName());
        rs_product_bill_given_family_name_ed.setText(person.getServeFirstName());
        rs_product_bill_phone_ed.setText(person.getServeCellphone());
        rs_detail_phone_code_tv.setText(person.getServePhoneCountryCode());
        if (!self) {
            // For someone else, the stored relation tag is turned into its display text by
            // RelationShipUtils.
            rs_product_bill_relationship_tv_content.setText(RelationShipUtils.getRequestRelationshipStrByTag(this, person.getRelation()));
            rs_product_bill_relationship_iv.setVisibility(View.GONE);
        }
    }

    private void goConfirm() {
        boolean self = rs_product_bill_switch.isChecked();
        String lastName = rs_product_bill_family_name_ed.getText().toString().trim();
        String firstName = rs_product_bill_given_family_name_ed.getText().toString().trim();
        String phone = rs_product_bill_phone_ed.getText().toString().trim();
        String relationship = rs_product_bill_relationship_tv_content.getText().toString();
        // Checks stop at the first gap, in this order: country, city, time, family name, given
        // name, phone, then relationship only when not self. A phone of 4 characters or fewer is
        // refused, so 1234 fails and 12345 passes.
        String missing = mCountry == null ? getString(R.string.Please_select_country)
                : mCity == null ? getString(R.string.Please_select_city)
                : TextUtils.isEmpty(mTimeStr) ? getString(R.string.Please_select_time)
                : TextUtils.isEmpty(lastName) ? getString(R.string.please_fill_in) + getString(R.string.family_name)
                : TextUtils.isEmpty(firstName) ? getString(R.string.please_fill_in) + getString(R.string.given_name)
                : phone.length() <= 4 ? getString(R.string.please_fill_in) + getString(R.string.cellphone_number)
                : !self && TextUtils.isEmpty(relationship) ? getString(R.string.please_fill_in) + getString(R.string.relationship)
                : null;
        if (missing != null) {
            ToastUtils.Companion.showToast(this, missing);
            return;
        }
        ProductBillUserInfoBean user = new ProductBillUserInfoBean();
        user.setLastName(lastName);
        user.setFirstName(firstName);
        user.setPhone(phone);
        // The phone code is read from the label, which holds the bus, person or preference value
        // shown last.
        user.setPhoneCountryCode(rs_detail_phone_code_tv.getText().toString());
        // Self sends an empty relationship even if the field still has text.
        user.setRelationShip(self ? "" : relationship);
        user.setYourSelf(self);
        Bundle bundle = new Bundle();
        // Services, person, country and city travel in one bundle under selectedService; fromWho,
        // time and remark go as plain extras.
        bundle.putParcelableArrayList("selectedService", mSelectedList);
        bundle.putParcelable("userInfoBean", user);
        bundle.putParcelable("countriesBean", mCountry);
        bundle.putParcelable("selectedCity", mCity);
        Intent intent = new Intent(this, ReserveConfirmActivity.class);
        intent.putExtra("fromWho", fromWho);
        intent.putExtra("time", mTimeStr);
        intent.putExtra("remarkStr", rs_remark_ed.getText().toString());
        intent.putExtra("selectedService", bundle);
        startActivity(intent);
    }
}
