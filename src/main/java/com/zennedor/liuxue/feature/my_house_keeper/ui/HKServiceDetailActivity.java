/*
 * Shows the details of one service appointment and offers the actions its state allows. initView
 * reads the display type and appointment id from the launching Intent and wires the buttons.
 * initData creates the two presenters, and getData asks one of them for the detail, which arrives
 * in onServiceDetailSuccess. That callback keeps the bean in mMyServiceDetailBean and hands it to
 * showUI. When no type was given, showUI first derives mShowType from the appointment and
 * cancel-request statuses, then fills the status, service, contact and message-list sections. The
 * button handlers read the stored bean, so they rely on a load having succeeded first.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKServiceDetailMessageAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.ServiceDetailMessageBean;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKPaddingPresenter;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKReserveServiceDetailPresenter;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceDetailCallback;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RelationShipUtils;
import com.zennedor.liuxue.utils.ReserveServiceStatusUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Both presenters are constructed with this activity twice, and loaded details come back through
 * onServiceDetailSuccess, the single place where the page is filled and the bean stored.
 */
public class HKServiceDetailActivity extends CommonBaseActivity implements
        OnServiceDetailCallback {
    //通过服务的ID获取服务的详情信息；
    //通过服务信息状态去展示不同的页面
    @BindView(R.id.hk_service_detail_reserved_rl)
    RelativeLayout hk_service_detail_reserved_rl;//订阅服务时的位置
    @BindView(R.id.hk_service_detail_require_cancel_rl)
    RelativeLayout hk_service_detail_require_cancel_rl;//取消请求时的位置

    //服务状态的位置
    @BindView(R.id.hk_service_detail_status_tv)
    TextView my_service_detail_status_tv;
    @BindView(R.id.hk_service_detail_date_tv)
    TextView my_service_detail_date_tv;

    //服务的详情
    @BindView(R.id.hk_service_detail_country_tv)
    TextView my_service_detail_country_tv;
    @BindView(R.id.hk_service_detail_city_tv)
    TextView my_service_detail_city_tv;
    @BindView(R.id.hk_service_detail_service_tv)
    TextView hk_service_detail_service_tv;
    @BindView(R.id.hk_service_detail_date2_tv)
    TextView my_service_detail_date2_tv;

    //用户联系信息
    @BindView(R.id.hk_service_detail_self_tv_hint)
    TextView hk_service_detail_self_tv_hint;
    @BindView(R.id.hk_service_detail_self_tv)
    TextView my_service_detail_self_tv;
    @BindView(R.id.hk_service_detail_relation_rl)
    RelativeLayout my_service_detail_relation_rl;
    @BindView(R.id.hk_service_detail_first_tv)
    TextView my_service_detail_first_tv;
    @BindView(R.id.hk_service_detail_last_tv)
    TextView my_service_detail_last_tv;

    @BindView(R.id.hk_service_detail_phone_tv)
    TextView my_service_detail_phone_tv;//联系人信息
    @BindView(R.id.hk_service_detail_relation_tv)
    TextView my_service_detail_relation_tv;
    @BindView(R.id.hk_service_detail_remark_tv)
    TextView my_service_detail_remark_tv;

    //底部的display
    @BindView(R.id.hk_service_detail_rv)
    MyMessRcycleView hk_service_detail_rv;
    /**
     * Created in initView; showUI replaces its rows through resetData after each successful load.
     */
    private HKServiceDetailMessageAdapter mHkServiceDetailMessageAdapter;

    //service的操作区域
    @BindView(R.id.hk_service_detail_disagree_btn)
    Button hk_service_detail_disagree_btn;
    @BindView(R.id.hk_service_detail_agree_btn)
    Button hk_service_detail_agree_btn;
    @BindView(R.id.hk_service_detail_finish_btn)
    Button hk_service_detail_finish_btn;
    @BindView(R.id.hk_service_detail_extra_btn)
    Button hk_service_detail_extra_btn;
    @BindView(R.id.hk_service_detail_cancel_btn)
    Button hk_service_detail_cancel_btn;

    //call的操作
    @BindView(R.id.hk_user_call_ll)
    LinearLayout hk_user_call_ll;
    @BindView(R.id.hk_user_call_ll12)
    LinearLayout hk_user_call_ll12;
    //页面展示的服务状态
    private int mShowType = 0x0000;
    //0x0000 未指定状态，根据接口返回的服务状态确定
    //0x0101 订阅的服务状态
    //0x0102 完成的服务状态
    //0x0103 取消的服务状态
    //0x0104 取消请求的服务状态
    private int reserveId = 0;
    //其服务的ID
    private HKPaddingPresenter hksosPaddingPresenter;

    /**
     * Last successfully loaded detail. It is null until onServiceDetailSuccess runs, and every
     * action button handler and doAgree read it.
     */
    private MyServiceDetailBean mMyServiceDetailBean;
    private int mCancelable = 0;

    @Override protected void initView() {
        initTitle();
        //设置标题
        setTitleText(getString(R.string.Service_Details));
        //获取传递的信息
        Intent intent = getIntent();
        // 0 means no type was passed; showUI then derives it with getServiceStatusByWeb. The
        // values 257 to 260 are the decimal forms of 0x0101 to 0x0104 listed above, and getData
        // and showUI compare against those decimals.
        mShowType = intent.getIntExtra("showType", 0);
        // The appointment id defaults to 0 when the extra is missing; getData passes it unchanged
        // to whichever presenter loads the detail.
        reserveId = intent.getIntExtra("Appointment", 0);
        mCancelable = intent.getIntExtra("cancelable", 0);
        //设置消息列表
        mHkServiceDetailMessageAdapter = new HKServiceDetailMessageAdapter(this);
        hk_service_detail_rv.setAdapter(mHkServiceDetailMessageAdapter);
        hk_service_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        //设置按钮事件
        //detail_agree_btn
        RxViewUtils.clicks(hk_service_detail_agree_btn, new Consumer<Object>() {
            // Only asks for confirmation here; the request itself is sent from the dialog's
            // confirm button through doAgree.
            @Override public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                showDialog();
            }
        });
        //hk_service_detail_disagree_btn
        RxViewUtils.clicks(hk_service_detail_disagree_btn,
                new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                        Intent intent = new Intent();
                        // Opens HKDisagreeCancelActivity with the cancel request's id rather than
                        // the appointment id, so it needs a loaded bean whose cancel request is
                        // not null.
                        intent.setClass(HKServiceDetailActivity.this,
                                HKDisagreeCancelActivity.class);
                        //取消服务请求的ID
                        intent.putExtra("serviceId",
                                mMyServiceDetailBean.getData()
                                        .getCancelRequest()
                                        .getId());
                        intent.putExtra("serviceNum",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getAppointmentNo());
                        // Picks the Chinese or English service name by the current app language;
                        // the same choice is repeated in each action handler and in showUI.
                        String mServiceName =
                                LanguageSettingUtils.getLanguageSettingUtils()
                                        .currentAppLanguageIsChinese() ?
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceCnName() :
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceEnName();
                        intent.putExtra("serviceName", mServiceName);
                        startActivity(intent);
                    }
                });
        //完成服务事件
        //detail_finish_btn
        RxViewUtils.clicks(hk_service_detail_finish_btn,
                new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                        Intent intent = new Intent();
                        // Passes the appointment id, appointment number and localized name, all
                        // read from mMyServiceDetailBean, which is set only when a load succeeds.
                        intent.setClass(HKServiceDetailActivity.this,
                                HKFinishServiceActivity.class);
                        //服务的ID
                        intent.putExtra("serviceId",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getId());
                        intent.putExtra("serviceNum",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getAppointmentNo());
                        String mServiceName =
                                LanguageSettingUtils.getLanguageSettingUtils()
                                        .currentAppLanguageIsChinese() ?
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceCnName() :
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceEnName();
                        intent.putExtra("serviceName", mServiceName);

                        startActivity(intent);
                    }
                });
        RxViewUtils.clicks(hk_service_detail_cancel_btn,
                new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(HKServiceDetailActivity.this,
                                HKCancelServiceActivity.class);

                        intent.putExtra("serviceId",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getId());
                        intent.putExtra("serviceNum",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getAppointmentNo());
                        // Unlike the other handlers, the cancel screen also receives the
                        // appointment's remaining seconds as remainTime.
                        intent.putExtra("remainTime",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getRemainSeconds());
                        String mServiceName =
                                LanguageSettingUtils.getLanguageSettingUtils()
                                        .currentAppLanguageIsChinese() ?
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceCnName() :
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceEnName();
                        intent.putExtra("serviceName", mServiceName);
                        startActivity(intent);
                    }
                });
        RxViewUtils.clicks(hk_service_detail_extra_btn,
                new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                        Intent intent = new Intent();
                        // Opens the screen for adding an extra message, with the same appointment
                        // id, number and localized name as the finish screen.
                        intent.setClass(HKServiceDetailActivity.this,
                                HKAddExtraMessageActivity.class);
                        //服务的ID
                        intent.putExtra("serviceId",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getId());
                        intent.putExtra("serviceNum",
                                mMyServiceDetailBean.getData()
                                        .getAppointment()
                                        .getAppointmentNo());
                        String mServiceName =
                                LanguageSettingUtils.getLanguageSettingUtils()
                                        .currentAppLanguageIsChinese() ?
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceCnName() :
                                        mMyServiceDetailBean.getData()
                                                .getAppointment()
                                                .getServiceEnName();
                        intent.putExtra("serviceName", mServiceName);
                        startActivity(intent);
                    }
                });

        RxViewUtils.clicks(hk_user_call_ll, new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                // Dials mPhoneStr as stored, dash included. It stays "" until showUI builds it and
                // is at least "-" once showUI has run.
                PhoneUtilsJ.callPhoneByPhoneNumber(mPhoneStr,
                        HKServiceDetailActivity.this);
            }
        });
        RxViewUtils.clicks(hk_user_call_ll12, new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HKServiceDetailActivity.this);
                // Dials a number read from shared preferences under
                // HK_CURRENT_USER_TEL_PHONE_NUMBER, not one taken from the loaded detail.
                PhoneUtilsJ.callPhoneByPhoneNumber(MySPUtils.getInstance()
                                .getString(BaseApplication.getmContext(),
                                        "HK_CURRENT_USER_TEL_PHONE_NUMBER"),
                        HKServiceDetailActivity.this);

            }
        });
    }

    /**
     * Loads the detail for every type except 260; created in initData, so it is null before that.
     */
    private HKReserveServiceDetailPresenter hkReserveServiceDetailPresenter;

    @Override protected void initData() {
        hkReserveServiceDetailPresenter =
                new HKReserveServiceDetailPresenter(this, this);
        hksosPaddingPresenter = new HKPaddingPresenter(this, this);
        // Called only after both presenters exist, because getData may use either one.
        getData();
    }

    /**
     * Type 260 (cancel request) loads through HKPaddingPresenter.paddingDetail. Type 257 and every
     * other value, including an unresolved 0, load through getServiceDetail with the same id.
     */
    private void getData() {
        if (mShowType == 257) {
            //获取的是已订阅的数据
            hkReserveServiceDetailPresenter.getServiceDetail(reserveId);
        } else if (mShowType == 260) {
            hksosPaddingPresenter.paddingDetail(reserveId);
        } else {
            //其他的状态都使用这个接口进行获取
            hkReserveServiceDetailPresenter.getServiceDetail(reserveId);
        }
    }

    /**
     * Fills the page from one loaded bean. The type is resolved first because each later section
     * branches on mShowType. Type 257 shows the reserved area and sizes its buttons, 260 shows the
     * cancel-request area, and 258 and 259 relabel the contact heading. The date line and message
     * list also depend on the type. The service, appointment time, contact and status sections are
     * filled for every type.
     */
    private void showUI(MyServiceDetailBean bean) {
        //未指定类型时根据服务状态确定
        if (mShowType == 0) {
            // Afterwards mShowType is 257, 258, 259 or 260, or stays 0 when the appointment status
            // is none of 0, 1 or 2; with 0, none of the type branches below match. A type passed
            // in the Intent is never re-derived from the data.
            getServiceStatusByWeb(bean);
        }
        //展示特殊的数据
        if (mShowType == 257) {
            //已订阅
            hk_service_detail_reserved_rl.setVisibility(View.VISIBLE);
            //根据取消请求的状态设置按钮
            if (bean.getData().getCancelRequest() == null) {
                // With no cancel request yet, the cancel button is shown so the user can ask to
                // cancel.
                hk_service_detail_cancel_btn.setVisibility(View.VISIBLE);
            } else {
                int status = bean.getData().getCancelRequest().getStatus();
                // Cancel request status 2 shows the cancel button again, 1 hides it, and 0 hides
                // both finish and cancel. Any other value leaves the buttons as the layout set
                // them.
                if (status == 2) {
                    hk_service_detail_cancel_btn.setVisibility(View.VISIBLE);
                } else if (status == 1) {
                    hk_service_detail_cancel_btn.setVisibility(View.GONE);
                } else if (status == 0) {
                    hk_service_detail_finish_btn.setVisibility(View.GONE);
                    hk_service_detail_cancel_btn.setVisibility(View.GONE);
                }
            }
            // Chinese labels get 12sp and other languages 10sp on the three action buttons.
            if (LanguageSettingUtils.getLanguageSettingUtils()
                    .currentAppLanguageIsChinese()) {
                hk_service_detail_extra_btn.setTextSize(12);
                hk_service_detail_cancel_btn.setTextSize(12);
                hk_service_detail_finish_btn.setTextSize(12);
            } else {
                hk_service_detail_extra_btn.setTextSize(10);
                hk_service_detail_cancel_btn.setTextSize(10);
                hk_service_detail_finish_btn.setTextSize(10);
            }
            //联系人电话设置
            callUser();
        } else if (mShowType == 260) {
            //取消请求状态
            //只展示一组取消申请
            hk_service_detail_require_cancel_rl.setVisibility(View.VISIBLE);
            //联系人电话设置
            callUser();
        }  else if (mShowType == 259) {
            //已取消
            hk_service_detail_self_tv_hint.setText(
                    getString(R.string.Service_information));
            //联系人电话设置
            callUser();
        } else if (mShowType == 258) {
            //已完成
            hk_service_detail_self_tv_hint.setText(
                    getString(R.string.Service_information));
            //联系人电话设置
            callUser();
        }
        //展示状态信息
        if (mShowType == 259) {
            //已取消
            String dateStr =
                    bean.getData().getAppointment().getLastUpdateTime();
            String timeezone =
                    bean.getData().getAppointment().getLastStateTimezone();
            // Values longer than 4 characters lose their last 3, so a time such as "10:30:45" is
            // shown as "10:30". Shorter values are shown whole, and an empty one clears the line.
            if (dateStr.length() > 4) {
                my_service_detail_date_tv.setText(TextUtils.isEmpty(dateStr) ? "" :
                        getString(R.string.Cancellation_Time) + " " +
                                (TextUtils.isEmpty(timeezone) ? "" : timeezone) +
                                " " + dateStr.substring(0, dateStr.length() - 3));
            } else {
                my_service_detail_date_tv.setText(TextUtils.isEmpty(dateStr) ? "" :
                        getString(R.string.Cancellation_Time) + " " +
                                (TextUtils.isEmpty(timeezone) ? "" : timeezone) +
                                " " + dateStr);
            }
        } else if (mShowType == 258 && bean.getData().getCompleteMsg() != null) {
            // This branch runs only when a complete message is present, as does the message list
            // further down. Without one the finish time is not shown.
            String timezone = bean.getData().getCompleteMsg().getTimezone();
            String createTimeByTimezone =
                    bean.getData().getCompleteMsg().getCreateTimeByTimezone();
            // Same trimming rule as the cancellation time, here with the finish-time label and the
            // complete message's own timezone.
            if (createTimeByTimezone.length() > 4) {
                my_service_detail_date_tv.setText(
                        TextUtils.isEmpty(createTimeByTimezone) ? "" :
                        getString(R.string.finish_time_more) + " " +
                                (TextUtils.isEmpty(timezone) ? "" : timezone) +
                                " " +
                                createTimeByTimezone.substring(
                                        0,
                                        createTimeByTimezone.length() -
                                                3));
            } else {
                my_service_detail_date_tv.setText(
                        TextUtils.isEmpty(createTimeByTimezone) ? "" :
                        getString(R.string.finish_time_more) + " " +
                                (TextUtils.isEmpty(timezone) ? "" : timezone) +
                                " " + createTimeByTimezone);
            }
        } else if (mShowType == 257 || mShowType == 260) {
            //其他状态均为提交
            String dateStr =
                    bean.getData().getAppointment().getCreateTimeByTimezone();
            String dateTimeezone =
                    bean.getData().getAppointment().getTimezone();
            // Types 257 and 260 show the appointment's creation time under the submission label;
            // 259 and 258 show the cancellation or finish time above instead.
            if (dateStr.length() > 4) {
                my_service_detail_date_tv.setText(TextUtils.isEmpty(dateStr) ? "" :
                        getString(R.string.Submission_Time_more) + " " +
                                (TextUtils.isEmpty(dateTimeezone) ? "" :
                                        dateTimeezone) + " " +
                                dateStr.substring(0,
                                        dateStr.length() - 3));
            } else {
                my_service_detail_date_tv.setText(TextUtils.isEmpty(dateStr) ? "" :
                        getString(R.string.Submission_Time_more) + " " +
                                (TextUtils.isEmpty(dateTimeezone) ? "" :
                                        dateTimeezone) + " " + dateStr);
            }
        }
        //展示服务信息
        String country;
        String city;
        String serviceName;
        // Country, city and service name all follow the app language, so a language switch changes
        // all three together.
        if (LanguageSettingUtils.getLanguageSettingUtils()
                .currentAppLanguageIsChinese()) {
            country =
                    bean.getData().getAppointment().getServiceCountryCnName();
            city = bean.getData().getAppointment().getServiceCityCnName();
            serviceName = bean.getData().getAppointment().getServiceCnName();
        } else {
            country =
                    bean.getData().getAppointment().getServiceCountryEnName();
            city = bean.getData().getAppointment().getServiceCityEnName();
            serviceName = bean.getData().getAppointment().getServiceEnName();
        }
        // The city is wrapped in full-width parentheses so it reads as a qualifier next to the
        // country.
        city = "（" + city + "）";
        my_service_detail_country_tv.setText(country);
        my_service_detail_city_tv.setText(city);
        hk_service_detail_service_tv.setText(serviceName);
        //设置时间
        String appointDateByTimezone =
                bean.getData().getAppointment().getAppointDateByTimezone();
        String timezone =
                bean.getData().getAppointment().getServiceCityTimezone();
        // The appointment time follows the same rule, dropping the last 3 characters when longer
        // than 4, and is always prefixed with a space.
        if (appointDateByTimezone.length() > 4) {
            my_service_detail_date2_tv.setText(" " + (
                    TextUtils.isEmpty(appointDateByTimezone) ?
                            "" :
                            appointDateByTimezone.substring(0,
                                    appointDateByTimezone.length() - 3)));
        } else {
            my_service_detail_date2_tv.setText(" " + (
                    TextUtils.isEmpty(appointDateByTimezone) ?
                            "" :
                            appointDateByTimezone));
        }
        //展示联系人信息
        if (bean.getData().getAppointment().getIsSelf() == 0) {
            //自己不是联系人
            my_service_detail_self_tv.setText(getString(R.string.non_self));
            // isSelf 0 means the contact is someone other than the user, so the relation row is
            // shown; any other value hides it.
            my_service_detail_relation_rl.setVisibility(View.VISIBLE);
        } else {
            my_service_detail_self_tv.setText(getString(R.string.self));
            my_service_detail_relation_rl.setVisibility(View.GONE);
        }
        String firstName =
                bean.getData().getAppointment().getServeFirstName();
        String lastName = bean.getData().getAppointment().getServeLastName();
        my_service_detail_first_tv.setText(firstName);
        my_service_detail_last_tv.setText(lastName);
        //电话的
        String phonePrefix =
                bean.getData().getAppointment().getServePhoneCountryCode();
        String phoneContent =
                bean.getData().getAppointment().getServeCellphone();
        // Joins country code and number with a dash, treating empty parts as "". For example, "86"
        // and "12345" give "86-12345"; callUser strips the dash before dialing.
        mPhoneStr = (TextUtils.isEmpty(phonePrefix) ? "" : phonePrefix) + "-" +
                (TextUtils.isEmpty(phoneContent) ? "" : phoneContent);
        my_service_detail_phone_tv.setText(mPhoneStr);
        //关系
        String relationStr;
        String relation = bean.getData().getAppointment().getRelation();
        // The relation tag from the appointment is turned into display text by RelationShipUtils.
        relationStr =
                RelationShipUtils.getRequestRelationshipStrByTag(this, relation);
        my_service_detail_relation_tv.setText(relationStr);
        //remark
        String remark = bean.getData().getAppointment().getRemarks();
        my_service_detail_remark_tv.setText(remark);
        //status
        int status = bean.getData().getAppointment().getStatus();
        // The status label comes from the appointment's own status, independently of mShowType.
        String serviceStatus =
                ReserveServiceStatusUtils.getServiceStatus(this, status);
        my_service_detail_status_tv.setText(serviceStatus);
        //更多信息设置
        List<ServiceDetailMessageBean> list = new ArrayList<>();
        List<MyServiceDetailBean.DataBean.AdditionalListBean> additionalList =
                bean.getData().getAdditionalList();
        // Each additional message becomes one row dated with its timezone and creation time. Only
        // the first row carries the section title, and only the last shows a bottom line. With
        // three messages, row 0 has the title and row 2 has the line.
        if (additionalList != null && additionalList.size() != 0) {
            for (int i = 0; i < additionalList.size(); i++) {
                ServiceDetailMessageBean ss = new ServiceDetailMessageBean();
                ss.setDateStr(
                        additionalList.get(i).getTimezone() + " " + additionalList.get(i).getCreateTime());
                ss.setMessageStr(additionalList.get(i).getContent());
                if (i == 0) {
                    ss.setTitleStr(
                            getString(R.string.hk_add_message_title_hint));
                }
                if (i == additionalList.size() - 1) {
                    ss.setShowButtomLine(true);
                } else {
                    ss.setShowButtomLine(false);
                }
                list.add(ss);
            }
        }
        // Every type except finished (258) lists the cancel request, if any, after the additional
        // messages. Finished appointments list the usage count and completion message instead.
        if (mShowType != 258) {
            MyServiceDetailBean.DataBean.CancelRequestBean cancelRequestBean =
                    bean.getData().getCancelRequest();
            if (cancelRequestBean != null) {
                ServiceDetailMessageBean sd0 =
                        new ServiceDetailMessageBean();
                sd0.setDateStr(cancelRequestBean.getTimezone() + " " +
                        cancelRequestBean.getLastUpdateTime());
                sd0.setMessageStr(cancelRequestBean.getReason());
                sd0.setTitleStr(getString(R.string.Cancel_Informaton));
                sd0.setShowButtomLine(true);
                list.add(sd0);
                String checkReason = bean.getData()
                        .getCancelRequest()
                        .getCheckReason();
                // A non-empty check reason adds a second row under the refusal title, dated with
                // the cancel request's check time.
                if (!TextUtils.isEmpty(checkReason)) {
                    ServiceDetailMessageBean sd1 =
                            new ServiceDetailMessageBean();
                    sd1.setDateStr(cancelRequestBean.getTimezone() + " " +
                            cancelRequestBean.getCheckTime());
                    sd1.setMessageStr(checkReason);
                    sd1.setTitleStr(getString(R.string.Reason_for_Refusal));
                    list.add(sd1);
                    sd0.setShowButtomLine(true);
                }
            }
        } else {
            //使用详情
            ServiceDetailMessageBean sd0 = new ServiceDetailMessageBean();
            // The usage row is always added for type 258, so a finished appointment's list is
            // never empty. Its text is the use count followed by the localized times suffix, so a
            // count of 3 gives "3" plus that string.
            sd0.setMessageStr(
                    bean.getData().getAppointment().getServiceUseCount() +
                            getString(R.string.times));
            sd0.setTitleStr(getString(R.string.Consumption_Times));
            sd0.setShowButtomLine(true);
            sd0.setShowUserTime(true);
            list.add(sd0);

            MyServiceDetailBean.DataBean.CompleteMsgBean mCompleteMsg =
                    bean.getData().getCompleteMsg();
            if (mCompleteMsg != null) {
                ServiceDetailMessageBean sd =
                        new ServiceDetailMessageBean();
                sd.setMessageStr(mCompleteMsg.getContent());
                sd.setTitleStr(getString(R.string.finished_message));
                sd.setShowButtomLine(true);
                list.add(sd);
            }
        }
        // The adapter is reset only when at least one row exists; an empty list leaves whatever
        // rows the adapter already held.
        if (list.size() != 0) {
            mHkServiceDetailMessageAdapter.resetData(list);
        }
    }

    /**
     * Shows a confirm/cancel dialog. Only the confirm listener is supplied here, and it closes the
     * dialog before calling doAgree.
     */
    private void showDialog() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showCommonDialog(this, getString(R.string.hk_do_agree),
                getString(R.string.confirm), getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialogUtils.cancelDialog();
                        doAgree();
                    }
                });
    }

    /**
     * Sends agreement to the cancel request through HKPaddingPresenter, passing the cancel
     * request's id, an empty string and 1. It needs a loaded bean with a non-null cancel request.
     */
    private void doAgree() {
        //确认事件
        hksosPaddingPresenter.paddingRequre(
                mMyServiceDetailBean.getData().getCancelRequest().getId(), "",
                1);
    }

    /**
     * Phone text built by showUI and dialed by the hk_user_call_ll handler; it is empty until the
     * first successful load.
     */
    private String mPhoneStr = "";

    /**
     * A failed load changes nothing, so the page keeps its layout defaults and
     * mMyServiceDetailBean keeps its previous value.
     */
    @Override public void onServiceDetailFail() {
        //获取数据失败
    }

    /**
     * The bean is stored before showUI runs, so the button handlers act on the same data the page
     * shows; each success repeats the full fill.
     */
    @Override public void onServiceDetailSuccess(MyServiceDetailBean bean) {
        //获取数据成功
        mMyServiceDetailBean = bean;
        showUI(bean);

    }

    @Override protected int initViewLayout() {
        return R.layout.activity_hk_service_detail;
    }

    /**
     * Colors the phone text blue and makes it dialable. The number is read back from the TextView,
     * so a tap dials whatever showUI last wrote there. showUI calls this for each of the four
     * resolved types on every successful load.
     */
    private void callUser() {
        my_service_detail_phone_tv.setTextColor(
                getResources().getColor(R.color.blue_text_2F8CDC));
        RxViewUtils.clicks(my_service_detail_phone_tv,
                new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        // Removes every dash, so "86-12345" becomes "8612345". The bare "-" left
                        // by two empty parts becomes "" and is not dialed.
                        String phoneStr =
                                my_service_detail_phone_tv.getText()
                                        .toString()
                                        .replace("-", "");
                        if (!TextUtils.isEmpty(phoneStr)) {
                            PhoneUtilsJ.callPhoneByPhoneNumber(phoneStr,
                                    HKServiceDetailActivity.this);
                        }
                    }
                });

    }

    /**
     * Maps the appointment status to a type. Status 0 becomes reserved (257), or a pending cancel
     * request (260) when the cancel request status is 0. Status 1 becomes cancelled (259) and 2
     * becomes finished (258). Any other status leaves mShowType unchanged.
     */
    private void getServiceStatusByWeb(MyServiceDetailBean bean) {
        //根据接口返回的服务状态确定展示类型

        int status = bean.getData().getAppointment().getStatus();
        if (status == 0) {
            mShowType = 257;
            // A null cancel request makes getStatus throw NullPointerException here, and the catch
            // keeps the type at 257. Cancel request statuses 1 and 2 also stay at 257.
            try {
                int status2 =
                        bean.getData().getCancelRequest().getStatus();
                if (status2 == 0) {
                    mShowType = 260;
                }
            } catch (NullPointerException e) {
                mShowType = 257;
            }

        } else if (status == 1) {
            mShowType = 259;

        } else if (status == 2) {
            mShowType = 258;
        }

    }
}
