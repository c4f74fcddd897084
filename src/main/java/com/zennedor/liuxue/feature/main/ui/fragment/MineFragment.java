/*
 * Runs the account tab: it binds the profile, order, service and settings rows, sends each tap to
 * its screen, and shows the stored user's data. For most rows, a tap with no logged-in user opens
 * LoginActivity instead. User data arrives through UserInfoPresenter's OnGetUserInfoSuccess
 * callback or an RxBus event, and showUserInfo always reads it from MySPUtils preferences, not
 * from the bean. Changing the avatar runs in this order: permission request, bottom dialog, camera
 * or gallery, onActivityResult, downscale and rotate, then upload through MemberPresenter. The
 * isGetUserInfo flag stops the resume that follows from fetching again, and an UPLOAD_SUCCESS bus
 * event refreshes instead. Logout resets the views to logged-out texts, clears user data and opens
 * login.
 */
package com.zennedor.liuxue.feature.main.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.commomutils.constant.AppConstants;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.live.ui.EndBroadcastActivity;
import com.zennedor.liuxue.feature.live.ui.MyBroadcastActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.login.SecretActivity;
import com.zennedor.liuxue.feature.login.ServiceProActivity;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;
import com.zennedor.liuxue.feature.mine.LanguageSettingActivity;
import com.zennedor.liuxue.feature.mine.presenter.MemberPresenter;
import com.zennedor.liuxue.feature.mine.ui.AboutUsActivity;
import com.zennedor.liuxue.feature.mine.ui.EditProfileActivity;
import com.zennedor.liuxue.feature.mine.ui.PasswordModifyActivity;
import com.zennedor.liuxue.feature.mine.ui.UserRightActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HouseKeepMainActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyHKActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceListActivity;
import com.zennedor.liuxue.feature.order.OrderManagerActivity;
import com.zennedor.liuxue.utils.AppUtils;
import com.zennedor.liuxue.utils.BitmapUtils;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.FileUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.ScreenUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements three callback roles: it is the click listener for most rows, the EasyPermissions
 * callback for the avatar permission request, and the UserInfoCallback that UserInfoPresenter
 * reports fetched user data to.
 */
public class MineFragment extends CommonBaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, UserInfoCallback {


    private TextView pendingPayTv;//待付款

    private TextView paidTv;//已付款

    private TextView refundTv;//已退款

    private TextView totalOrderTV;//全部订单

    private TextView reserveTV;//待预订

    private TextView reservedServiceTv;//已预定

    private TextView cancellServiceTv;//已取消服务

    private TextView completedServiceTv;//已完成服务

    private TextView offlineTv;//线下服务

    private TextView historyTv;//浏览历史

    private TextView wibTv;//wib点记录

    private TextView courseCollectionsTv;//课程收藏

    private TextView languageTv;//语言设置

    private TextView aboutUsTv;//关于我们

    private TextView evaluationTv;//评价反馈

    private TextView logOutTv;//退出

    /**
     * Shows the localized points label followed by the stored ZB_POINT integer once user info is
     * shown, and is hidden again (GONE) on logout.
     */
    private TextView zbPointTv;

    /**
     * Holds the logged-out text until showUserInfo replaces it with the stored phone number.
     */
    private TextView nameTv;

    /**
     * Null whenever no picker dialog is open: cancelChoosePicDialog clears it, and
     * showChoosePicDialog builds a fresh dialog on every call.
     */
    private Dialog choosePicDialog;

    private CircleImageView headView;
    private RelativeLayout mine_user_info_rl;
    /**
     * Request code for the EasyPermissions avatar request, matched in onPermissionsGranted; it
     * travels on the permission channel, separate from the activity-result codes REQUEST_CAMERA
     * and REQUEST_PIC.
     */
    private final int Camera_Request = 3;
    /**
     * Both permissions must be held before the picker dialog opens, because the camera path writes
     * its photo into the image cache folder.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private final int REQUEST_CAMERA = 0;//启动相机拍照返回码
    private final int REQUEST_PIC = 1;//启动相册返回码
    private String targetPath;//选中、保存头像路径
    /**
     * Restored from the PICTURE_FILE key in onCreate, so the camera result can still find the
     * photo when the fragment is recreated while the camera app is in front.
     */
    private File PictureFile;//拍照图片保存路径
    private Bitmap bmPhoto;//选中、保存头像的bitmap
    private UserInfoPresenter mUserInfoPresenter;
    private RelativeLayout studentRightRl;
    private TextView studentRightTv;
    private RelativeLayout mine_keeper_rl;
    private RelativeLayout mine_call_rl;
    private RelativeLayout kefuRl;
    private TextView mine_keeper_call_tv;
    private TextView mine_keeper_tv;
    private TextView houseKeeperTv;
    private LinearLayout mine_servant_ll;

    /**
     * Built with a null callback, so avatar upload results reach this fragment only through the
     * UPLOAD_SUCCESS RxBus event.
     */
    private MemberPresenter memberPresenter;

    private TextView mine_order_tv;
    private TextView mine_others_tv;
    /**
     * Always shown opposite to houseKeeperTv: visible when the user has no servant, hidden when
     * one is assigned.
     */
    private TextView mine_icon_extra_tv;
    private TextView mine_icon_change_password_tv;
    private TextView privacy_clause;
    private TextView service_agreement;
    private Handler myHandler = new Handler();
    /**
     * Subscription made in initFragment and disposed in onDestroyView, so each created view owns
     * exactly one bus listener.
     */
    private Disposable busDisposable;
    /**
     * Attaches an empty argument bundle; the fragment reads no arguments, so all state comes from
     * preferences and saved instance state.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only restores the pending camera file path; the views are bound later in initFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("PICTURE_FILE") != null) {
            PictureFile = new File(savedInstanceState.getString("PICTURE_FILE"));
        }
    }

    /**
     * Saves the camera target path while the camera app may be running; without it, the
     * REQUEST_CAMERA branch of onActivityResult would have no file after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (PictureFile != null) {
            outState.putString("PICTURE_FILE", PictureFile.getAbsolutePath());
        }
    }

    /**
     * Disposing here pairs with the subscribe in initFragment; without it, bus events would keep
     * calling showUserInfo against views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (busDisposable != null) {
            busDisposable.dispose();
        }
    }

    /**
     * Called by CommonBaseFragment with the inflated fragment_mine layout. It binds the views by
     * id, wires clicks, subscribes to the bus, and sets the logged-out texts in the current
     * language. The real user data is filled in later by onResume and the callbacks.
     */
    @Override
    protected void initFragment(View mView, Bundle savedInstanceState) {
        // This presenter reports back to this fragment through OnGetUserInfoSuccess; getUserInfo
        // checks it for null because it exists only after this point.
        mUserInfoPresenter = new UserInfoPresenter(getActivity(),this);
        memberPresenter = new MemberPresenter(getActivity(),null);
        mine_keeper_tv = (TextView) mView.findViewById(R.id.mine_keeper_tv);
        pendingPayTv = (TextView) mView.findViewById(R.id.mine_pending_payment_tv);
        paidTv = (TextView) mView.findViewById(R.id.mine_paid_payment_tv);
        refundTv = (TextView) mView.findViewById(R.id.mine_refund_tv);
        totalOrderTV = (TextView) mView.findViewById(R.id.mine_all_order_tv);
        reserveTV = (TextView) mView.findViewById(R.id.mine_to_reserve_service_tv);
        reservedServiceTv = (TextView) mView.findViewById(R.id.mine_reserved_service_tv);
        cancellServiceTv = (TextView) mView.findViewById(R.id.mine_canceled_service_tv);
        completedServiceTv = (TextView) mView.findViewById(R.id.mine_completed_service_tv);
        offlineTv = (TextView) mView.findViewById(R.id.mine_offline_tv);
        historyTv = (TextView) mView.findViewById(R.id.mine_history_courses_tv);
        wibTv = (TextView) mView.findViewById(R.id.mine_w_i_b_tv);
        courseCollectionsTv = (TextView) mView.findViewById(R.id.mine_star_tv);
        languageTv = (TextView) mView.findViewById(R.id.mine_language_settings_tv);
        aboutUsTv = (TextView) mView.findViewById(R.id.mine_about_us_tv);
        evaluationTv = (TextView) mView.findViewById(R.id.mine_evaluation_tv);
        logOutTv = (TextView) mView.findViewById(R.id.mine_icon_log_out_tv);
        privacy_clause = (TextView) mView.findViewById(R.id.privacy_clause);
        service_agreement = (TextView) mView.findViewById(R.id.service_agreement);
        zbPointTv = (TextView) mView.findViewById(R.id.mine_zb_point_tv);
        nameTv = (TextView) mView.findViewById(R.id.mine_name_tv);
        studentRightRl = (RelativeLayout) mView.findViewById(R.id.mine_student_right_rl);
        mine_keeper_rl = (RelativeLayout) mView.findViewById(R.id.mine_keeper_rl);
        mine_call_rl = (RelativeLayout) mView.findViewById(R.id.mine_call_rl);
        headView = (CircleImageView) mView.findViewById(R.id.mine_head_iv);
        mine_user_info_rl = (RelativeLayout)mView.findViewById(R.id.mine_user_info_rl);
        kefuRl = (RelativeLayout)mView.findViewById(R.id.mine_kefu_rl);
        studentRightTv = (TextView)mView.findViewById(R.id.mine_student_right_tv);
        mine_keeper_call_tv = (TextView) mView.findViewById(R.id.mine_keeper_call_tv);
        houseKeeperTv = (TextView) mView.findViewById(R.id.mine_my_house_keeper_tv);
        mine_servant_ll = (LinearLayout) mView.findViewById(R.id.mine_servant_ll);
        mine_order_tv = (TextView)mView.findViewById(R.id.mine_order_tv);
        mine_others_tv = (TextView)mView.findViewById(R.id.mine_others_tv);
        mine_icon_extra_tv = (TextView)mView.findViewById(R.id.mine_icon_extra_tv);
        mine_icon_change_password_tv = (TextView)mView.findViewById(R.id.mine_icon_change_password_tv);
        // Every row that reacts to taps is routed to onClick below; the order, others, extra and
        // keeper-call texts and the servant layout only display content and get no listener.
        pendingPayTv.setOnClickListener(this);
        paidTv.setOnClickListener(this);
        refundTv.setOnClickListener(this);
        totalOrderTV.setOnClickListener(this);
        reserveTV.setOnClickListener(this);
        reservedServiceTv.setOnClickListener(this);
        cancellServiceTv.setOnClickListener(this);
        completedServiceTv.setOnClickListener(this);
        offlineTv.setOnClickListener(this);
        historyTv.setOnClickListener(this);
        wibTv.setOnClickListener(this);
        courseCollectionsTv.setOnClickListener(this);
        privacy_clause.setOnClickListener(this);
        service_agreement.setOnClickListener(this);
        languageTv.setOnClickListener(this);
        aboutUsTv.setOnClickListener(this);
        evaluationTv.setOnClickListener(this);
        logOutTv.setOnClickListener(this);
        studentRightRl.setOnClickListener(this);
        mine_keeper_rl.setOnClickListener(this);
        mine_call_rl.setOnClickListener(this);
        headView.setOnClickListener(this);
        mine_user_info_rl.setOnClickListener(this);
        kefuRl.setOnClickListener(this);
        houseKeeperTv.setOnClickListener(this);
        mine_icon_change_password_tv.setOnClickListener(this);

        // Every bus item is cast to EventMsg. UPLOAD_SUCCESS (sent after an avatar upload)
        // triggers a fresh server fetch, while OnGetUserInfoSuccess only redraws from the stored
        // preferences without a network call.
        busDisposable = RxBus.getInstance().toObservable().map(o -> (EventMsg) o).subscribe(eventMsg -> {
            if(eventMsg.getMassageTag().equals("UPLOAD_SUCCESS")){
                getUserInfo();
            }else if(eventMsg.getMassageTag().equals("OnGetUserInfoSuccess")){
                showUserInfo();
            }
        });


        // These in-code texts override the layout strings and show the logged-out state in the
        // current language; doLogout repeats the same name, points and keeper texts.
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            nameTv.setText("未登录");
            zbPointTv.setText("中保分：");
            mine_keeper_tv.setText("我的客服");
            mine_keeper_call_tv.setText("呼叫客服");
            pendingPayTv.setText("待付款");
            paidTv.setText("已付款");
            refundTv.setText("已退款");
            totalOrderTV.setText("全部");
            mine_order_tv.setText("我的订单");
            mine_others_tv.setText("其他");
            languageTv.setText("语言设置");
            aboutUsTv.setText("关于我们");
            evaluationTv.setText("评价反馈");
            logOutTv.setText("退出");
        }else{
            nameTv.setText("Not logged in");
            zbPointTv.setText("ZBHAPoints：");
            mine_keeper_tv.setText("My Services");
            mine_keeper_call_tv.setText("Call Customer Service");
            pendingPayTv.setText("Pending");
            paidTv.setText("Paid");
            refundTv.setText("Refunds");
            totalOrderTV.setText("Total Orders");
            mine_order_tv.setText("My Orders");
            mine_others_tv.setText("Others");
            languageTv.setText("Language Settings");
            aboutUsTv.setText("About Us");
            evaluationTv.setText("Evaluations");
            logOutTv.setText("Log Out");
        }
    }

    /**
     * Shows the rationale text and asks for storage and camera access under Camera_Request. The
     * outcome arrives in onPermissionsGranted or onPermissionsDenied through the forwarding in
     * onRequestPermissionsResult.
     */
    private void checkPermissions() {
        EasyPermissions.requestPermissions(
                this,
                getString(R.string.location_permission_hint_request),
                Camera_Request,
                mPermission);
    }


    /**
     * Forwarding to EasyPermissions is what turns the raw system result into the
     * onPermissionsGranted and onPermissionsDenied calls; without it, the picker dialog would
     * never open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * EasyPermissions also calls this directly when every requested permission is already held, so
     * an avatar tap by a user who granted access earlier opens the dialog at once.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.Companion.d("onPermissionsGranted---->"+requestCode+perms.toString());
        // The dialog is shown only for the avatar request code, once both permissions are held.
        // The cache folder below is set up after any grant.
        if (requestCode == Camera_Request && EasyPermissions.hasPermissions(getActivity(), mPermission)) {
            showChoosePicDialog(getActivity());
        }
        FileUtils.initCacheFile(getActivity());
    }


    /**
     * Only logs. No dialog opens, and the next avatar tap asks again through checkPermissions.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.Companion.d("onPermissionsDenied--->"+perms.toString());
    }

    /**
     * Fills the header purely from MySPUtils keys (phone, country code, avatar URL, points, rights
     * name), so it gives the same result whether called from the presenter callback or the bus
     * event.
     */
    private void showUserInfo(){
        LogUtils.Companion.d("showUserInfo--->");
        // Uses String.replace, which removes every occurrence of the stored country code, not only
        // a leading one; for example, a stored number 861234 with code 86 shows as 1234.
        nameTv.setText(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TEL_PHONE_NUMBER")
                        .replace(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"CountryPhoneCode"),""));
        String url = MySPUtils.getInstance().getString(BaseApplication.getmContext(),"Avatar");
        // With no stored avatar URL, the head view keeps whatever image it already shows,
        // including a bitmap just set by setBitmapDataByType.
        if(!TextUtils.isEmpty(url)){
            Glide.with(getContext()).load(url).into(headView);
        }

        // The label comes from resources while the number comes from the ZB_POINT preference, so
        // the two are joined with no separator added here.
        zbPointTv.setText(getString(R.string.zbha_points)+ MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "ZB_POINT"));
        zbPointTv.setVisibility(View.VISIBLE);

        // The rights row shows the Chinese or English name stored for the user, chosen by the
        // current app language, and becomes visible only once user data has been shown.
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            studentRightTv.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"RIGHT_NAME_CN"));
        }else{
            studentRightTv.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"RIGHT_NAME_EN"));
        }
        studentRightRl.setVisibility(View.VISIBLE);
    }

    /**
     * When true, the next onResume fetches user info; setBitmapDataByType clears it so the resume
     * after the camera or gallery skips the fetch, and onResume sets it back.
     */
    boolean isGetUserInfo = true;
    /**
     * Android delivers onActivityResult before onResume, so after an avatar pick the flag is
     * already false here: this resume skips the fetch and the following resumes fetch again.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.Companion.d("onResume---->");
        if(isGetUserInfo) getUserInfo();
        isGetUserInfo = true;
    }

    /**
     * Dispatches on the view id. Most rows first check UserDataUtils.isUserLogin and open
     * LoginActivity when no one is logged in; language, about, evaluation, privacy, service
     * agreement and the house keeper row open their screens without that check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mine_student_right_rl:
                // Repeated gate pattern: a logged-out tap goes to LoginActivity with no extras, so
                // after logging in the user must tap the row again.
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    goToUserRight();
                }
                break;
            case R.id.mine_language_settings_tv:
                goToChangeLanguage();
                break;
            case R.id.mine_about_us_tv:
                goToAboutUs();
                break;
            case R.id.mine_evaluation_tv:
                goToMarket();
                break;
            case R.id.mine_icon_log_out_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    doLogout();
                }
                break;
            case R.id.privacy_clause:
                // Uses the startActivity overload taking a class, inherited from
                // CommonBaseFragment, which the legal-text rows and the broadcast rows rely on.
                startActivity(SecretActivity.class);
                break;
            case R.id.service_agreement:
                startActivity(ServiceProActivity.class);
                break;
            // The four service rows open MyServiceListActivity and differ only in the integer
            // ORDER_STATUS extra (261, 257, 259, 258), each listed literally per case.
            case R.id.mine_to_reserve_service_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent toReserveServiceIntent = new Intent(getContext(), MyServiceListActivity.class);
                    toReserveServiceIntent.putExtra("ORDER_STATUS", 261);
                    startActivity(toReserveServiceIntent);
                }
                break;
            case R.id.mine_reserved_service_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent mReservedServiceIntent = new Intent(getContext(), MyServiceListActivity.class);
                    mReservedServiceIntent.putExtra("ORDER_STATUS", 257);
                    startActivity(mReservedServiceIntent);
                }
                break;
            case R.id.mine_canceled_service_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent cancelledServiceIntent = new Intent(getContext(), MyServiceListActivity.class);
                    cancelledServiceIntent.putExtra("ORDER_STATUS", 259);
                    startActivity(cancelledServiceIntent);
                }
                break;
            case R.id.mine_completed_service_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent completedServiceIntent = new Intent(getContext(), MyServiceListActivity.class);
                    completedServiceIntent.putExtra("ORDER_STATUS", 258);
                    startActivity(completedServiceIntent);
                }
                break;
            // The four order rows open OrderManagerActivity with a string ORDER_STATUS extra
            // (PAYING, PAID, REFUND, ALL), unlike the integer extras of the service rows.
            case R.id.mine_pending_payment_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent pendingIntent = new Intent(getContext(), OrderManagerActivity.class);
                    pendingIntent.putExtra("ORDER_STATUS", "PAYING");
                    startActivity(pendingIntent);
                }
                break;
            case R.id.mine_paid_payment_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent prepayIntent = new Intent(getContext(), OrderManagerActivity.class);
                    prepayIntent.putExtra("ORDER_STATUS", "PAID");
                    startActivity(prepayIntent);
                }
                break;
            case R.id.mine_refund_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent refundIntent = new Intent(getContext(), OrderManagerActivity.class);
                    refundIntent.putExtra("ORDER_STATUS", "REFUND");
                    startActivity(refundIntent);
                }
                break;
            case R.id.mine_all_order_tv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent AllIntent = new Intent(getContext(), OrderManagerActivity.class);
                    AllIntent.putExtra("ORDER_STATUS", "ALL");
                    startActivity(AllIntent);
                }
                break;
            case R.id.mine_keeper_rl:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Two stored flags decide the outcome. Without the should-have-servant flag the
                    // user gets a hint to become a housekeeper. With it but no assigned
                    // housekeeper, the user gets a waiting message. Only when both are set does
                    // MyHKActivity open.
                    if (MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "SHOULD_HAVE_SERVANT")) {
                        if(MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "HAVE_HK")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MyHKActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.Companion.showToast(getActivity(), getString(R.string.wait_hk));
                        }
                    } else {
                        ToastUtils.Companion.showToast(getActivity(), getString(R.string.become_housekeeper));
                    }
                }
                break;
            case R.id.mine_call_rl:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Which party gets called is left to UserDataUtils.callServiceOrHK.
                    UserDataUtils.getInstance().callServiceOrHK(getActivity());
                }
                break;
            case R.id.mine_head_iv:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // The avatar change starts with the permission request; the picker dialog
                    // appears only after onPermissionsGranted confirms both permissions.
                    checkPermissions();
                }
                break;
            case R.id.mine_user_info_rl:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Profile edits happen in EditProfileActivity; when the user returns, onResume
                    // fetches user info again and refreshes the header.
                    startActivity(new Intent(getActivity(),EditProfileActivity.class));
                }
                break;
            case R.id.mine_kefu_rl:
                if(!UserDataUtils.getInstance().isUserLogin()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    chat();
                }
                break;
             // The only account row with no login check, so HouseKeepMainActivity opens for
             // logged-out users too.
             case R.id.mine_my_house_keeper_tv:
                 Intent intent = new Intent();
                 intent.setClass(getActivity(), HouseKeepMainActivity.class);
                 startActivity(intent);
                 break;
             case R.id.mine_icon_change_password_tv:
                 if(!UserDataUtils.getInstance().isUserLogin()){
                     Intent intent_user = new Intent();
                     intent_user.setClass(getActivity(), LoginActivity.class);
                     startActivity(intent_user);
                 }else {
                     Intent intent_psd = new Intent();
                     intent_psd.setClass(getActivity(), PasswordModifyActivity.class);
                     startActivity(intent_psd);
                 }
                 break;
        }
    }

    private void goToUserRight(){
        startActivity(new Intent(getActivity(),UserRightActivity.class));
    }

    /**
     * Resets the header and the keeper texts to logged-out values, hides the servant and live
     * views, signs out of push and IM, clears stored user data, then opens LoginActivity. Only the
     * logout row calls it, and only when a user is logged in.
     */
    private void doLogout(){
            nameTv.setText(getString(R.string.not_logged_in));
            Glide.with(getContext()).load("").into(headView);
            zbPointTv.setText(getString(R.string.zbha_points));
            studentRightTv.setText("");
            studentRightRl.setVisibility(View.INVISIBLE);
            zbPointTv.setVisibility(View.GONE);
            mine_keeper_tv.setText(getString(R.string.my_service));
            mine_keeper_call_tv.setText(getString(R.string.call_service));
            // The resource texts set just above are then overwritten with the same literal texts
            // that initFragment uses, so logout and first launch look identical.
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                nameTv.setText("未登录");
                zbPointTv.setText("中保分：");
                mine_keeper_tv.setText("我的客服");
                mine_keeper_call_tv.setText("呼叫客服");
            }else{
                nameTv.setText("Not logged in");
                zbPointTv.setText("ZBHAPoints：");
                mine_keeper_tv.setText("My Services");
                mine_keeper_call_tv.setText("Call Customer Service");
            }
            // Hiding the servant view first shows the extra text in its place, matching the state
            // of a user with no servant.
            inVisibleHKView();
            ChatClientUtil.getInstance().logoutAllPushAndIM(getActivity());
            llLive.setVisibility(View.GONE);
            // Chat and push are signed out before the user data is cleared, and the login screen
            // opens only after both.
            UserDataUtils.getInstance().userLogout();
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
    }

    /**
     * Opens the app's store page through the market URI scheme; NEW_TASK makes the store run in
     * its own task.
     */
    private void goToMarket() {
        try{
            Uri uri = Uri.parse("market://details?id=" + "com.zennedor.liuxue");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        }catch (ActivityNotFoundException e){
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                ToastUtils.Companion.showToast(BaseApplication.getmContext(),"无法启动市场");
            }else{
                ToastUtils.Companion.showToast(BaseApplication.getmContext(),"Couldn't launch the market !");
            }
        }
    }


    private void goToChangeLanguage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LanguageSettingActivity.class);
        startActivity(intent);
    }

    private void goToAboutUs() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AboutUsActivity.class);
        startActivity(intent);
    }



    /**
     * Requests user data with the stored TOKEN_TAG; the result arrives asynchronously in
     * OnGetUserInfoSuccess. The null check covers calls made before initFragment has created the
     * presenter.
     */
    public void getUserInfo(){
        LogUtils.Companion.d("getUserInfo--->");
        if (mUserInfoPresenter != null){
            mUserInfoPresenter.getUserInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TOKEN_TAG"), false);
        }
    }

    /**
     * Handles the two picker outcomes; anything not RESULT_OK (for example a cancelled camera or
     * gallery) leaves the dialog open and the avatar unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIC && resultCode == Activity.RESULT_OK) {
            // The gallery returns a content URI, which AppUtils turns into a file path before the
            // decode and upload.
            if (data.getData() != null) {
                setBitmapDataByType(AppUtils.getSystemPicturePath(getActivity(), data));//获取系统相册图片路径
                cancelChoosePicDialog();
            }
        }
        // The camera wrote to PictureFile because of EXTRA_OUTPUT, so the path is taken from that
        // field rather than from the returned intent.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            targetPath = PictureFile.getAbsolutePath();
            setBitmapDataByType(targetPath);
            cancelChoosePicDialog();
        }
    }

    /**
     * Clearing the field after cancel means the next avatar change always builds a new dialog and
     * never reuses a dismissed one.
     */
    public void cancelChoosePicDialog() {
        if (choosePicDialog != null && choosePicDialog.isShowing()) {
            choosePicDialog.cancel();
            choosePicDialog = null;
        }
    }
    /**
     * Builds the picker with the bottom-sheet style: a cancel row, a take-photo row and a gallery
     * row, sized to the screen width and aligned to the bottom. Called only from
     * onPermissionsGranted.
     */
    public void showChoosePicDialog(final Context context) {
        //此处dialog从底部弹出
        choosePicDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_pic_choose, null);
        choosePicDialog.setContentView(view);
        view.findViewById(R.id.tv_dialog_pic_choose_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelChoosePicDialog();
            }
        });

        // 拍照
        TextView takepicTv = (TextView) view.findViewById(R.id.tv_dialog_pic_choose_takepic);
        // 从相册中选择
        TextView albumTv = (TextView) view.findViewById(R.id.tv_dialog_pic_choose_album);
        // Each choice launches an activity for a result; the dialog stays open until
        // onActivityResult receives an OK result and closes it.
        takepicTv.setOnClickListener(v -> Pic_Choose_Takepic());
        albumTv.setOnClickListener(v -> Pic_Choose_Album());

        Window window = choosePicDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from the passed context, while the layout is inflated with
        // getActivity(); both are the hosting activity when called from onPermissionsGranted.
        params.width = ScreenUtils.getScreenWidth(context);// dialog宽度设为屏幕宽度
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        choosePicDialog.show();
    }
    /**
     * 拍照上传
     */
    private void Pic_Choose_Takepic() {

        // A millisecond timestamp names the photo, so each capture gets a new file in the image
        // cache folder that FileUtils.initCacheFile prepared at grant time.
        PictureFile = new File(AppConstants.Companion.getIMG_CACHE_PATH(), System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT the camera saves the full image to this file, which the REQUEST_CAMERA
        // branch then decodes.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PictureFile));
        startActivityForResult(intent, REQUEST_CAMERA);

    }


    /**
     * 从相册选择上传
     */
    private void Pic_Choose_Album() {
        // Asks any gallery app to pick one image from external media; the result URI is resolved
        // in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PIC);
    }

    /**
     * Turns a picked or captured image into a 150x150 avatar: it reads the bounds, picks a
     * power-of-two sample size, decodes, scales, rotates, shows the bitmap, saves a compressed
     * copy and uploads it. It returns early with no change on an empty path or a failed decode.
     */
    private void setBitmapDataByType(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int degree = BitmapUtils.getBitmapDegree(path);
        LogUtils.Companion.d("degree--->"+degree);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height into options and allocates no pixels,
        // so a large photo does not fill memory before the sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while both halved sides stay at or above 150. Example: 1200x900
        // goes from 1 to 2 (600x450) to 4 (300x225), then stops because 900/8 is 112, so the image
        // decodes at about 300x225.
        while (options.outWidth / (sampleSize * 2) >= 150 && options.outHeight / (sampleSize * 2) >= 150) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second decode applies inSampleSize and returns null when the file cannot be read as
        // an image, which the next check catches.
        bmPhoto = BitmapFactory.decodeFile(path, options);
        if (bmPhoto == null) {
            return;
        }
        // Scaled to exactly 150 by 150 whatever the source aspect ratio, so every uploaded avatar
        // has the same size.
        bmPhoto = Bitmap.createScaledBitmap(bmPhoto, 150, 150, true);
        // Rotation uses the angle read from the original file before decoding, because the decoded
        // pixels carry no orientation.
        bmPhoto = BitmapUtils.rotateBitmapByDegree(bmPhoto, degree);
        if (bmPhoto != null) {
            Bitmap date = bmPhoto;
            headView.setImageBitmap(date);
        }
        // The compressed copy is made from the original file and the processed bitmap, and the
        // path BitmapUtils returns is what gets uploaded.
        String photoPath = BitmapUtils.saveBitmapCompass(new File(path),bmPhoto);

        // The flag is cleared before the upload so the resume that follows skips its fetch; the
        // refresh then comes from the UPLOAD_SUCCESS bus event.
        isGetUserInfo = false;
        memberPresenter.uploadUserImage(new File(photoPath));
    }

    /**
     * Bound through ButterKnife, unlike the findViewById fields. It is shown only when the stored
     * AM_I_LECTURER flag is set after user info loads, and doLogout hides it again.
     */
    @BindView(R.id.ll_live)
    LinearLayout llLive;

    /**
     * The customer-service chat opens through ChatClientUtil; the caller has already checked
     * login.
     */
    private void chat() {
        ChatClientUtil.getInstance().chatToKEFU(getActivity());
    }

    /**
     * Used when the user data lists a servant: the house keeper row replaces the extra text.
     */
    private void visibleHKView(){
        houseKeeperTv.setVisibility(View.VISIBLE);
        mine_icon_extra_tv.setVisibility(View.GONE);
    }
    /**
     * The reverse of visibleHKView, used when there is no servant and on logout.
     */
    private void inVisibleHKView(){
        houseKeeperTv.setVisibility(View.GONE);
        mine_icon_extra_tv.setVisibility(View.VISIBLE);
    }

    /**
     * Set on each successful fetch; the display code reads preferences instead of this bean.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * Runs when UserInfoPresenter delivers fresh data. It redraws the header from preferences,
     * then picks the keeper texts, the live panel and the servant row from stored flags and the
     * bean.
     */
    @Override
    public void OnGetUserInfoSuccess(UserInfoBean userInfoBean) {
        LogUtils.Companion.d("OnGetUserInfoSuccess--->");
        this.mUserInfoBean = userInfoBean;
        showUserInfo();
        // The keeper row's texts depend on the stored should-have-servant flag: servant and
        // guardian wording when it is set, service wording when it is not.
        if(MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "SHOULD_HAVE_SERVANT")){
            mine_keeper_tv.setText(getString(R.string.my_servant));
            mine_keeper_call_tv.setText(getString(R.string.call_guardian));
        }else{
            mine_keeper_tv.setText(getString(R.string.my_service));
            mine_keeper_call_tv.setText(getString(R.string.call_service));
        }
        // Only makes the live panel visible and never hides it here; doLogout is where it is
        // hidden.
        if(MySPUtils.getInstance().getBoolean(mContext, "AM_I_LECTURER")){
            llLive.setVisibility(View.VISIBLE);
        }
        // A non-null servant in the fetched data shows the house keeper row; otherwise the extra
        // text takes its place.
        if (userInfoBean.getData().getServant() != null) {
            visibleHKView();
        } else {
            inVisibleHKView();
        }
    }

    /**
     * Both live-broadcast rows are bound and wired through ButterKnife annotations, not through
     * onClick above.
     */
    @BindView(R.id.mine_live_broadcast)
    TextView mineLiveBroadcast;
    @BindView(R.id.mine_close_broadcast)
    TextView mineCloseBroadcast;

    /**
     * Each broadcast row requires login: logged-in users reach MyBroadcastActivity or
     * EndBroadcastActivity, and others are sent to LoginActivity.
     */
    @OnClick({R.id.mine_live_broadcast, R.id.mine_close_broadcast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_live_broadcast:
                if (!UserDataUtils.getInstance().isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(MyBroadcastActivity.class);
                }
                break;
            case R.id.mine_close_broadcast:
                if (!UserDataUtils.getInstance().isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(EndBroadcastActivity.class);
                }
                break;
        }
    }

    /**
     * CommonBaseFragment inflates this layout and hands the view to initFragment.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_mine;
    }



}
