/*
 * Shows one reserved service, fetched by the appointment id from the intent, and lays the page out
 * by a show type: 257 for an active reservation with a call button, 260 for a cancel-request form,
 * 259 for cancelled and 258 for completed. initView reads the extras and wires the message list
 * and bottom button, and initData creates the detail presenter. onResume and onNewIntent call
 * getData, and the presenter answers through onServiceDetailSuccess, which stores the bean and
 * runs showUI. When no type was passed, showUI derives it from the server status. The bottom
 * button either dials a stored number or submits a cancel reason, and that result opens
 * MyServiceCancelHintActivity.
 */
package com.zennedor.liuxue.feature.my_service.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKServiceDetailMessageAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.ServiceDetailMessageBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.bean.MyUserCancelBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceDetailCallback;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceRequireCallback;
import com.zennedor.liuxue.feature.my_service.presenter.MyCancelPresenter;
import com.zennedor.liuxue.feature.my_service.presenter.MyReserveServiceDetailPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.utils.RelationShipUtils;
import com.zennedor.liuxue.utils.ReserveServiceStatusUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约服务详情
 */

public class MyServiceDetailActivity extends CommonBaseActivity implements OnServiceDetailCallback, OnServiceRequireCallback {
    @BindView(R.id.my_service_detail_status_tv)
    TextView my_service_detail_status_tv;
    /**
     * Holds the submission, finish or cancellation time line, depending on the show type; it is
     * left untouched for any other type.
     */
    @BindView(R.id.my_service_detail_date_tv)
    TextView my_service_detail_date_tv;
    @BindView(R.id.my_service_detail_country_tv)
    TextView my_service_detail_country_tv;
    @BindView(R.id.my_service_detail_city_tv)
    TextView my_service_detail_city_tv;
    @BindView(R.id.my_service_detail_service_tv)
    TextView my_service_detail_service_tv;


    /**
     * Holds the appointed service date, shown without its last three characters when it is long
     * enough.
     */
    @BindView(R.id.my_service_detail_date2_tv)
    TextView my_service_detail_date2_tv;
    @BindView(R.id.my_service_detail_self_tv)
    TextView my_service_detail_self_tv;
    /**
     * Row for the relationship to the person served; it is shown only when the appointment is not
     * for the user themself.
     */
    @BindView(R.id.my_service_detail_relation_rl)
    RelativeLayout my_service_detail_relation_rl;
    @BindView(R.id.my_service_detail_relation_tv)
    TextView my_service_detail_relation_tv;
    @BindView(R.id.my_service_detail_phone_tv)
    TextView my_service_detail_phone_tv;
    @BindView(R.id.my_service_detail_first_tv)
    TextView my_service_detail_first_tv;
    @BindView(R.id.my_service_detail_last_tv)
    TextView my_service_detail_last_tv;
    @BindView(R.id.my_service_detail_remark_tv)
    TextView my_service_detail_remark_tv;
    /**
     * Cancel instructions; hidden when the service cancel limit is 0.
     */
    @BindView(R.id.my_service_detail_cancel_tv)
    TextView my_service_detail_cancel_tv;

    /**
     * 预约
     */
    @BindView(R.id.my_service_detail_self_tv_hint)
    TextView my_service_detail_self_tv_hint;
    @BindView(R.id.my_service_detail_call_rv)
    MyMessRcycleView my_service_detail_call_rv;
    /**
     * Text and click action depend on mShowType: call for 257, submit for 260, and no action for
     * other types.
     */
    @BindView(R.id.my_service_detail_call_btn)
    Button my_service_detail_call_btn;
    /**
     * For type 258 its top margin is set to 41dp in showUI.
     */
    @BindView(R.id.my_service_detail_status_sv)
    ScrollView my_service_detail_status_sv;

    /**
     * 用户取消服务
     */
    @BindView(R.id.my_service_detail_cancel_ll)
    LinearLayout my_service_detail_cancel_ll;
    /**
     * Reason typed by the user in mode 260; it must be non-empty before a cancel request is sent.
     */
    @BindView(R.id.my_service_detail_cancel_ed)
    EditText my_service_detail_cancel_ed;


    /**
     * Hidden for types 259 and 258, which takes the bottom button area out of those layouts.
     */
    @BindView(R.id.my_service_detail_reserved_rl)
    RelativeLayout my_service_detail_reserved_rl;

    /**
     * List adapter for the message rows built in showUI: additional messages, cancel and refusal
     * info, or consumption count and completion message.
     */
    private HKServiceDetailMessageAdapter mHkServiceDetailMessageAdapter;
    /**
     * 0 means no type was given, so showUI derives one from the server status. Once set, the value
     * sticks for later refreshes in onResume until onNewIntent overwrites it.
     */
    private int mShowType = 0;
    /**
     * Confirmation dialog shown before a cancel request is submitted.
     */
    private DialogUtils mDialog = new DialogUtils();
    /**
     * Fetches the detail for reserveId; created in initData, and getData needs it to exist.
     */
    private MyReserveServiceDetailPresenter mMyReserveServiceDetailPresenter;
    /**
     * Appointment id from the "Appointment" extra, defaulting to 0; used both for fetching and for
     * the cancel request.
     */
    private int reserveId = 0;
    /**
     * Created only when showUI runs in mode 260. The submit action that uses it is reachable only
     * in that mode.
     */
    private MyCancelPresenter mMyCancelPresenter;

    /**
     * Layout resource that the base activity inflates.
     */
    @Override//获取当前布局
    protected int initViewLayout() {
        return R.layout.activity_my_service_detail;
    }

    /**
     * Sets up the title, the show type and id, the message list and the bottom button. Data
     * loading is left to onResume.
     */
    @Override//初始化布局
    protected void initView() {
        LogUtils.Companion.d("MyServiceDetailActivity---initView>");
        initTitle();
        setTitleText(getString(R.string.Service_Details));
        Intent intent = getIntent();
        // Both extras default to 0, so an intent without "showType" lets the server status pick
        // the layout later.
        mShowType = intent.getIntExtra("showType", 0);
        reserveId = intent.getIntExtra("Appointment", 0);
        mHkServiceDetailMessageAdapter = new HKServiceDetailMessageAdapter(this);
        my_service_detail_call_rv.setAdapter(mHkServiceDetailMessageAdapter);
        my_service_detail_call_rv.setLayoutManager(new LinearLayoutManager(MyServiceDetailActivity.this));
        // The branch is chosen at click time from the current mShowType, so a type derived later
        // in showUI is already in effect.
        RxViewUtils.clicks(my_service_detail_call_btn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(MyServiceDetailActivity.this);
                // Mode 257 dials the number stored in shared preferences under "HK_CALL_PHONE",
                // not the number shown on the page.
                if (mShowType == 257) {//打电话给管家
                    PhoneUtilsJ.callPhoneByPhoneNumber(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE"), MyServiceDetailActivity.this);
                } else if (mShowType == 260) {//提交取消申请

                    // Mode 260 validates the typed reason and asks for confirmation before
                    // anything is sent.
                    userDoRequireCancel();
                }

            }
        });

    }

    /**
     * Only creates the detail presenter. Nothing is fetched here; the first request comes from
     * onResume.
     */
    @Override
    protected void initData() {
        LogUtils.Companion.d("MyServiceDetailActivity---initData>");
        mMyReserveServiceDetailPresenter = new MyReserveServiceDetailPresenter(MyServiceDetailActivity.this, this);
    }


    /***
     *
     * 停留在当前页面的情况下 再跳转到此后 刷新内容
     *
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.Companion.d("MyServiceDetailActivity---onNewIntent>");
        LogUtils.Companion.d("停留在当前页面的情况下 再跳转到此后 刷新内容" + "----");
        // Reuses this instance for a new appointment: both values are replaced, and a missing
        // extra resets them to 0 before refetching.
        mShowType = intent.getIntExtra("showType", 0);
        reserveId = intent.getIntExtra("Appointment", 0);
        getData();

    }

    /**
     * Refetches on every return to the foreground, for example after coming back from the cancel
     * hint screen, so the status stays current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.Companion.d("MyServiceDetailActivity---onResume>");
        getData();
    }

    /**
     * Keeps the bean because userDoRequireCancel later reads the appointment timezone from it.
     */
    @Override
    public void onServiceDetailSuccess(MyServiceDetailBean mMyServiceDetailBean) {
        this.mMyServiceDetailBean = mMyServiceDetailBean;
        showUI(mMyServiceDetailBean);
    }


    /**
     * A failed fetch changes nothing, so the page keeps whatever it last showed.
     */
    @Override
    public void onServiceDetailFail() {

    }

    /**
     * Latest detail from the server; it is null until the first successful fetch.
     */
    private MyServiceDetailBean mMyServiceDetailBean;

    /**
     * Result of a cancel request: isData true selects the success text, false selects the text
     * saying the housekeeper must act. The text is passed to the hint screen as "cancelHintStr".
     */
    @Override
    public void onServiceDetailSuccess(MyUserCancelBean mMyUserCancelBean) {
        boolean isData = mMyUserCancelBean.isData();
        String cancelHintStr = "";
        if (isData) {
            cancelHintStr = getString(R.string.user_cancel_service_success);
        } else {
            cancelHintStr = getString(R.string.user_cancel_service_need_hk);
        }
        Intent intent = new Intent();
        intent.setClass(this, MyServiceCancelHintActivity.class);
        intent.putExtra("cancelHintStr", cancelHintStr);
        startActivity(intent);
    }

    /**
     * Asks the presenter for the current reserveId. The answer arrives asynchronously in
     * onServiceDetailSuccess.
     */
    private void getData() {
        mMyReserveServiceDetailPresenter.getServiceDetail(reserveId);
    }

    /***
     *
     * 接口请求到数据 需要刷新界面UI
     *
     */
    private void showUI(MyServiceDetailBean mMyServiceDetailBean) {
        // 未传入显示类型时根据服务端状态确定
        if (mShowType == 0) {
            // Maps the server status to 257, 259 or 258. An unknown status leaves 0, so none of
            // the mode branches below apply.
            getServiceStatusByWeb(mMyServiceDetailBean);
        }
        /**
         * 预约状态----传进来多种显示类型
         */
        if (mShowType == 257) {//预约----打电话服务
            // Active reservation: the message list is shown, the cancel form is hidden, and the
            // button becomes the call button.
            my_service_detail_call_rv.setVisibility(View.VISIBLE);
            my_service_detail_cancel_ll.setVisibility(View.GONE);
            my_service_detail_call_btn.setText(R.string.call_guardian);
            my_service_detail_self_tv_hint.setText(getString(R.string.Service_information));
            callUser();
        } else if (mShowType == 260) {//提交取消服务，填写理由
            // A new cancel presenter is made on each refresh in this mode, so the submit action
            // always has one after the first showUI.
            mMyCancelPresenter = new MyCancelPresenter(MyServiceDetailActivity.this, this);
            my_service_detail_call_rv.setVisibility(View.GONE);
            my_service_detail_cancel_ll.setVisibility(View.VISIBLE);
            my_service_detail_call_btn.setText(getString(R.string.commit));
            my_service_detail_self_tv_hint.setText(getString(R.string.Service_information));
            callUser();
        } else if (mShowType == 259) {//取消服务
            // Cancelled: no form and no bottom area, only the message list.
            my_service_detail_cancel_ll.setVisibility(View.GONE);
            my_service_detail_call_rv.setVisibility(View.VISIBLE);
            my_service_detail_reserved_rl.setVisibility(View.GONE);
            my_service_detail_self_tv_hint.setText(getString(R.string.Service_information));
            callUser();
        } else if (mShowType == 258) {//交易完成
            // Completed: same as cancelled, plus a 41dp top margin on the scroll view further
            // down.
            my_service_detail_cancel_ll.setVisibility(View.GONE);
            my_service_detail_call_rv.setVisibility(View.VISIBLE);
            my_service_detail_reserved_rl.setVisibility(View.GONE);
            my_service_detail_self_tv_hint.setText(getString(R.string.Service_information));
            callUser();
            // The cast requires the scroll view's parent to be a FrameLayout; any other parent
            // type would throw here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) my_service_detail_status_sv.getLayoutParams();
            layoutParams.setMargins(0, PxUnitChangeUtils.dip2px(41), 0, 0);
            my_service_detail_status_sv.setLayoutParams(layoutParams);
        }

        /**
         *
         * 国家名称
         * 城市名称
         * 服务中英文名称
         */
        String mCountryNameStr;
        String mCityNameStr;
        String mSerciceNameStr;

        // Country, city and service names come from the Chinese or English fields of the
        // appointment, according to the app language.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            mCountryNameStr = mMyServiceDetailBean.getData().getAppointment().getServiceCountryCnName();
            mCityNameStr = mMyServiceDetailBean.getData().getAppointment().getServiceCityCnName();
            mSerciceNameStr = mMyServiceDetailBean.getData().getAppointment().getServiceCnName();
        } else {
            mCountryNameStr = mMyServiceDetailBean.getData().getAppointment().getServiceCountryEnName();
            mCityNameStr = mMyServiceDetailBean.getData().getAppointment().getServiceCityEnName();
            mSerciceNameStr = mMyServiceDetailBean.getData().getAppointment().getServiceEnName();
        }
        // The city is wrapped in full-width brackets, so "Paris" is shown as "（Paris）".
        mCityNameStr = "（" + mCityNameStr + "）";
        my_service_detail_country_tv.setText(mCountryNameStr);
        my_service_detail_city_tv.setText(mCityNameStr);
        // A null or empty service name is shown as an empty string.
        my_service_detail_service_tv.setText(TextUtils.isEmpty(mSerciceNameStr) ? "" : mSerciceNameStr);

        /**
         * 时间信息
         */
        if (mShowType == 258) {
            // Completion time comes from completeMsg. When completeMsg is null both strings are
            // empty and the date line is not set.
            MyServiceDetailBean.DataBean.CompleteMsgBean completeMsg = mMyServiceDetailBean.getData().getCompleteMsg();
            String currentTime = completeMsg == null ? "" : completeMsg.getTimezone();
            String timeStr = completeMsg == null ? "" : completeMsg.getCreateTimeByTimezone();
            if (!TextUtils.isEmpty(timeStr)) {
                // Strings longer than 4 characters lose their last 3, so "10:15:30" becomes
                // "10:15". Shorter strings are shown whole to keep substring in range. The line
                // reads label, timezone, time.
                if (timeStr.length() > 4) {
                    my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.finish_time_more) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr.substring(0, timeStr.length() - 3));
                } else {
                    my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.finish_time_more) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr);

                }
            }

        } else if (mShowType == 257 || mShowType == 260) {
            // Submission time and timezone come from the appointment itself for the active and
            // cancel-form modes.
            String timeStr = mMyServiceDetailBean.getData().getAppointment().getCreateTimeByTimezone();
            String currentTime = mMyServiceDetailBean.getData().getAppointment().getTimezone();

            if (!TextUtils.isEmpty(timeStr)) {
                if (timeStr.length() > 4) {
                    my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.Submission_Time_more) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr.substring(0, timeStr.length() - 3));
                } else {
                    my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.Submission_Time_more) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr);
                }
            }
        } else if (mShowType == 259) {
            String timeStr = "";
            String currentTime = "";
            // getCancelRequest() may be null, and the caught exception leaves both strings empty
            // so the fallback below is used.
            try {
                timeStr = mMyServiceDetailBean.getData().getCancelRequest().getCheckTimeByTimezone();
                currentTime = mMyServiceDetailBean.getData().getCancelRequest().getCheckTimezone();
            } catch (NullPointerException e) {
                // 没有取消申请时使用预约的最后更新时间
            }
            if (!TextUtils.isEmpty(timeStr)) {
                if (timeStr.length() > 4) {
                    my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.Cancellation_Time) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr.substring(0, timeStr.length() - 3));
                } else {
                    my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.Cancellation_Time) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr);
                }

            } else {
                // With no cancel check time, the cancellation line falls back to the appointment's
                // last update time and last state timezone.
                timeStr = mMyServiceDetailBean.getData().getAppointment().getLastUpdateTime();
                currentTime = mMyServiceDetailBean.getData().getAppointment().getLastStateTimezone();
                if (!TextUtils.isEmpty(timeStr)) {
                    if (timeStr.length() > 4) {
                        my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.Cancellation_Time) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr.substring(0, timeStr.length() - 3));
                    } else {
                        my_service_detail_date_tv.setText(TextUtils.isEmpty(timeStr) ? "" : getString(R.string.Cancellation_Time) + " " + (TextUtils.isEmpty(currentTime) ? "" : currentTime) + " " + timeStr);
                    }
                }
            }
        }
        /**
         * 服务信息
         */

        String timeStr2 = mMyServiceDetailBean.getData().getAppointment().getAppointDateByTimezone();
        // The leading space counts toward the length test, so " 10:15:30" becomes " 10:15".
        timeStr2 = " " + timeStr2;
        if (timeStr2.length() > 4) {
            my_service_detail_date2_tv.setText(TextUtils.isEmpty(timeStr2) ? "" : timeStr2.substring(0, timeStr2.length() - 3));
        } else {
            my_service_detail_date2_tv.setText(TextUtils.isEmpty(timeStr2) ? "" : timeStr2);
        }
        // Only 0 means "not self" and shows the relation row; every other value is treated as
        // self.
        int isSelf = mMyServiceDetailBean.getData().getAppointment().getIsSelf();
        if (isSelf == 0) {
            my_service_detail_self_tv.setText(getString(R.string.non_self));
            my_service_detail_relation_rl.setVisibility(View.VISIBLE);
        } else {
            my_service_detail_self_tv.setText(getString(R.string.self));
            my_service_detail_relation_rl.setVisibility(View.GONE);
        }
        String firstNameStr = mMyServiceDetailBean.getData().getAppointment().getServeFirstName();
        String lastNameStr = mMyServiceDetailBean.getData().getAppointment().getServeLastName();
        my_service_detail_first_tv.setText(firstNameStr);
        my_service_detail_last_tv.setText(lastNameStr);
        // Shown as "<country code>-<number>"; callUser strips the dash again before dialing.
        String phoneStr = mMyServiceDetailBean.getData().getAppointment().getServePhoneCountryCode() + "-" + mMyServiceDetailBean.getData().getAppointment().getServeCellphone();
        my_service_detail_phone_tv.setText(phoneStr);
        String relationStr = mMyServiceDetailBean.getData().getAppointment().getRelation();
        // Converts the relation tag from the server into display text.
        relationStr = RelationShipUtils.getRequestRelationshipStrByTag(MyServiceDetailActivity.this, relationStr);
        my_service_detail_relation_tv.setText(relationStr);
        String remarkStr = mMyServiceDetailBean.getData().getAppointment().getRemarks();
        my_service_detail_remark_tv.setText(remarkStr);

        // The numeric appointment status is turned into display text for the status line.
        int statusStr = mMyServiceDetailBean.getData().getAppointment().getStatus();
        my_service_detail_status_tv.setText(ReserveServiceStatusUtils.getServiceStatus(MyServiceDetailActivity.this, statusStr));
        /**
         *
         *
         *         附言
         */

        List<ServiceDetailMessageBean> mServiceDetailMessageBeanList = new ArrayList<>();
        // Each additional message becomes one row with the date "timezone createTime". Only the
        // first row gets the section title, and only the last shows a bottom line.
        List<MyServiceDetailBean.DataBean.AdditionalListBean> mAdditionalListBeanList = mMyServiceDetailBean.getData().getAdditionalList();
        if (!(mAdditionalListBeanList == null || mAdditionalListBeanList.size() == 0)) {
            for (int i = 0; i < mAdditionalListBeanList.size(); i++) {
                ServiceDetailMessageBean mServiceDetailMessageBean = new ServiceDetailMessageBean();
                mServiceDetailMessageBean.setDateStr(mAdditionalListBeanList.get(i).getTimezone() + " " + mAdditionalListBeanList.get(i).getCreateTime());
                mServiceDetailMessageBean.setMessageStr(mAdditionalListBeanList.get(i).getContent());
                if (i == 0) {
                    mServiceDetailMessageBean.setTitleStr(getString(R.string.hk_add_message_title_hint));
                }
                if (i == mAdditionalListBeanList.size() - 1) {
                    mServiceDetailMessageBean.setShowButtomLine(true);
                } else {
                    mServiceDetailMessageBean.setShowButtomLine(false);
                }
                mServiceDetailMessageBeanList.add(mServiceDetailMessageBean);
            }
        }

        // Modes other than completed add the cancel request row, plus a refusal row when a check
        // reason exists.
        if (mShowType != 258) {

            MyServiceDetailBean.DataBean.CancelRequestBean mCancelRequestBean = mMyServiceDetailBean.getData().getCancelRequest();
            if (mCancelRequestBean != null) {
                ServiceDetailMessageBean mServiceDetailMessageBean = new ServiceDetailMessageBean();
                mServiceDetailMessageBean.setDateStr(mCancelRequestBean.getTimezone() + " " + mCancelRequestBean.getLastUpdateTime());
                mServiceDetailMessageBean.setMessageStr(mCancelRequestBean.getReason());
                mServiceDetailMessageBean.setTitleStr(getString(R.string.Cancel_Informaton));
                mServiceDetailMessageBean.setShowButtomLine(true);
                mServiceDetailMessageBeanList.add(mServiceDetailMessageBean);
                // The refusal row is dated with the cancel request's timezone and check time.
                String mCheckReasonStr = mMyServiceDetailBean.getData().getCancelRequest().getCheckReason();
                if (!TextUtils.isEmpty(mCheckReasonStr)) {
                    ServiceDetailMessageBean mCheckReasonBean = new ServiceDetailMessageBean();
                    mCheckReasonBean.setDateStr(mCancelRequestBean.getTimezone() + " " + mCancelRequestBean.getCheckTimeByTimezone());
                    mCheckReasonBean.setMessageStr(mCheckReasonStr);
                    mCheckReasonBean.setTitleStr(getString(R.string.Reason_for_Refusal));
                    mServiceDetailMessageBeanList.add(mCheckReasonBean);
                    mServiceDetailMessageBean.setShowButtomLine(true);
                }
            }
        } else {
            // Completed mode adds a consumption row, e.g. count 3 gives "3" followed by the times
            // string. The completion message row is added only when completeMsg exists.
            ServiceDetailMessageBean mServiceDetailMessageBean = new ServiceDetailMessageBean();
            mServiceDetailMessageBean.setMessageStr(mMyServiceDetailBean.getData().getAppointment().getServiceUseCount() + getString(R.string.times));
            mServiceDetailMessageBean.setTitleStr(getString(R.string.Consumption_Times));
            mServiceDetailMessageBean.setShowButtomLine(true);
            mServiceDetailMessageBean.setShowUserTime(true);
            mServiceDetailMessageBeanList.add(mServiceDetailMessageBean);

            MyServiceDetailBean.DataBean.CompleteMsgBean mCompleteMsgBean = mMyServiceDetailBean.getData().getCompleteMsg();
            if (mCompleteMsgBean != null) {
                mServiceDetailMessageBean = new ServiceDetailMessageBean();
                mServiceDetailMessageBean.setMessageStr(mCompleteMsgBean.getContent());
                mServiceDetailMessageBean.setTitleStr(getString(R.string.finished_message));
                mServiceDetailMessageBean.setShowButtomLine(true);
                mServiceDetailMessageBeanList.add(mServiceDetailMessageBean);
            }

        }

        // An empty list skips resetData, so rows from an earlier refresh stay in the adapter.
        if (!(mServiceDetailMessageBeanList.size() == 0)) {
            mHkServiceDetailMessageAdapter.resetData(mServiceDetailMessageBeanList);
        }

        /**
         * 温馨提示
         */
        long serviceTime = mMyServiceDetailBean.getData().getAppointment().getServiceCancelLimit();
        // A cancel limit of 0 hides the instructions. Otherwise, e.g. 24 becomes "24 " plus the
        // hours string, inserted into both rules of the Chinese or English text.
        if (serviceTime == 0) {
            my_service_detail_cancel_tv.setVisibility(View.GONE);
        } else {
            String mCancelInstructionHeaderStr;
            my_service_detail_cancel_tv.setVisibility(View.VISIBLE);
            String hourStr = serviceTime + " " + getString(R.string.hours);
            String cancelInstructionStr = "";
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                mCancelInstructionHeaderStr = "取消说明" + " \n";
                cancelInstructionStr = "1、预约服务在距离约定服务" + hourStr + "(含)以上，可直接取消预约服务。\n 2、预约服务在距离约定服务" + hourStr + "以下，需要专属管家审核。";
            } else {
                mCancelInstructionHeaderStr = "Cancel Instruction" + " \n";
                cancelInstructionStr = "1. The reserved service is more than " + hourStr + "(inclusive) from the agreed service, the reservation can be cancelled directly. \n2. The reserved service is " + hourStr + " below the agreed service which requires your guradian to review.";
            }
            cancelInstructionStr = mCancelInstructionHeaderStr + cancelInstructionStr;
            my_service_detail_cancel_tv.setText(cancelInstructionStr);
        }
    }


    /**
     * Colors the phone number and makes a tap dial it. It runs on every showUI for all four modes.
     */
    private void callUser() {
        my_service_detail_phone_tv.setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
        RxViewUtils.clicks(my_service_detail_phone_tv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Removing "-" joins country code and number into one dialable string; an empty
                // result dials nothing.
                String phoneStr = my_service_detail_phone_tv.getText().toString().replace("-", "");
                if (!TextUtils.isEmpty(phoneStr)) {
                    PhoneUtilsJ.callPhoneByPhoneNumber(phoneStr, MyServiceDetailActivity.this);
                }

            }
        });
    }

    /***
     *
     * 用户向专属申请取消
     */
    private void userDoRequireCancel() {
        // An empty reason only shows a toast, and no dialog or request follows.
        String reasonStr = my_service_detail_cancel_ed.getText().toString();
        if (TextUtils.isEmpty(reasonStr)) {
            ToastUtils.Companion.showToast(MyServiceDetailActivity.this, getString(R.string.fill_in_cancel_reason));
        } else {
            // On confirm, the dialog closes, then the request is sent with reserveId, the reason
            // and the appointment timezone. The answer arrives in the MyUserCancelBean callback.
            mDialog.showCommonDialog(MyServiceDetailActivity.this, getString(R.string.cancel_current_service), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancelDialog();
                    mMyCancelPresenter.doUserCancelRequire(reserveId, reasonStr, mMyServiceDetailBean.getData().getAppointment().getTimezone());
                }
            });
        }
    }

    /***
     *
     * 根据服务端返回的预约状态确定显示类型
     *
     */
    private void getServiceStatusByWeb(MyServiceDetailBean mMyServiceDetailBean) {
        // Status 0 maps to 257, 1 to 259 and 2 to 258. Type 260 is never derived here and can only
        // come from the intent.
        int rowStatus = mMyServiceDetailBean.getData().getAppointment().getStatus();
        if (rowStatus == 0) {//正常预约-
            mShowType = 257;
            try {
                // Every outcome of this check, including a missing cancel request caught as
                // NullPointerException, keeps type 257.
                int rowCancelStatus = mMyServiceDetailBean.getData().getCancelRequest().getStatus();
                if (rowCancelStatus == 0) {//未审核状态
                    mShowType = 257;
                }
            } catch (NullPointerException e) {
                mShowType = 257;
            }
        } else if (rowStatus == 1) {//已取消

            mShowType = 259;
        } else if (rowStatus == 2) {//已完成
            mShowType = 258;
        }
    }

}
