/*
 * Runs the help screen: three buttons (help, alarm, need help) each ask a logged-in user for one
 * shared permission set and tag the request with its own code, while logged-out users are sent to
 * LoginActivity. On grant, PermissionHandler runs the matching action after a short delay: pick
 * and build a map, open the emergency popup, call the keeper for the user's country, or recentre
 * on the user. The map is either an AMap TextureMapView or, when the stored coordinates are judged
 * outside China, a Google MapView driven through GoogleApiClient; both are added to the same
 * container. The latest fix is kept in mAMapLocation, whether it came from the AMap one-shot
 * callback or from a Google Location wrapped in an AMapLocation. Its coordinates are also written
 * to MySPUtils under LATITUDE and LONGITUDE, which later runs read to choose the map and the
 * number to call.
 */
package com.zennedor.liuxue.feature.main.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.help.HelpActivity;
import com.zennedor.liuxue.feature.help.bean.CountryInfoBean;
import com.zennedor.liuxue.feature.help.interfaces.CountryInfoCallback;
import com.zennedor.liuxue.feature.help.presenter.HelpPresenter;
import com.zennedor.liuxue.feature.help.services.FetchAddressIntentService;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;
import com.zennedor.liuxue.utils.GoogleMapCheckUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.LocationUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.UserDataUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 帮助界面
 */

public class HelpFragment extends CommonBaseFragment implements AMapLocationListener,AMap.OnCameraChangeListener,
        EasyPermissions.PermissionCallbacks, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,CountryInfoCallback
                ,View.OnClickListener {

    /**
     * Anchor view for the popup: openPOPUPWindow and initPopWindow show it below this root.
     */
    private FrameLayout helpRootRl;
    private HelpPresenter helpPresenter;

    //popupwindow
    private PopupWindow helpPopupWindow;


    //帮助的Ll
    private LinearLayout alertRl;

    private RelativeLayout helpRl;

    /**
     * Holds whichever map view is built. AMAPSettingAndCanvas reads its child count to tell a
     * first load from a reload.
     */
    private FrameLayout mapViewFl;

    /**
     * Null until AMAPSettingAndCanvas builds it, and set back to null by AMAPDestory, so the
     * lifecycle overrides check it first.
     */
    private TextureMapView mAMAPView;
    /**
     * Built only in onConnected on the non-China path. onDestroy is its only teardown here.
     */
    private MapView mGoogleMapView;

    /**
     * MATCH_PARENT params set in initAmapOrGoogleMap before either map path runs, so onConnected
     * can reuse them when adding the Google view.
     */
    private FrameLayout.LayoutParams mParams;

    private AMap mAMap;
    /**
     * Kept from initFragment because the AMap view is created later, after permission is granted,
     * and its onCreate needs this bundle.
     */
    private Bundle savedInstanceState;
    //开始定位  关闭定位
    private AMapLocationClient mLocationClient;

    //客户端一个新的配置
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Latest location from either provider, including failed AMap results with their error code.
     * goForHelp hands it to HelpActivity, doLocation inspects it, and AddressResultReceiver writes
     * the address into it.
     */
    private AMapLocation mAMapLocation;

    private LocationUtils locationUtils;

    private RelativeLayout callRl;
    private TextView home_page_call_tv;
    private TextView help_alert_tv;

    /**
     * Each request code leads to the PermissionHandler message with the same number in
     * onPermissionsGranted: 0x01 to 1, 0x02 to 2, 0x03 to 3, 0x04 to 4.
     */
    private final int LOCATION_REQUEST_CODE = 0x01;

    private final int LOCATION_REQUEST_CODE_OPEN_POPUP_WINDOW = 0x02;
    private final int LOCATION_REQUEST_CODE_CALL = 0x03;
    private final int LOCATION_REQUEST_CODE_LOCATION = 0x04;

    /**
     * Every action requests this whole array. The granted callback then gets only the granted
     * subset, so each branch checks for the specific permissions it needs.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs the
     * fragment. Every delayed action in this class runs through it.
     */
    private PermissionHandler mPermissionHandler = new PermissionHandler();



    //谷歌地图
    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mGoogleMap;

    private GoogleMapCheckUtils mGoogleMapCheckUtils;

    private AddressResultReceiver mResultReceiver;

    /**
     * Set true when location is denied. It lets the next grant rebuild the map once through
     * reLocateWhenPermissDeny, and enables the fixed fallback camera in onLocationChanged.
     */
    private boolean isDenyOnceLocation = false;

    /**
     * True only after the stored location is judged outside China. onConnected and
     * googleMarkLocation do nothing while it is false, and a failed AMap fix resets it.
     */
    private boolean isRequestGoogleMapInit = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initFragment(View rootView, Bundle savedInstanceState) {
        //初始化组件
        alertRl = (LinearLayout) rootView.findViewById(R.id.help_alert_rl);
        // No map work happens here; the map is built only after a permission result reaches
        // onPermissionsGranted or onPermissionsDenied.
        helpRl = (RelativeLayout) rootView.findViewById(R.id.help_rl);
        helpRootRl = (FrameLayout) rootView.findViewById(R.id.help_root_rl);
        mapViewFl = (FrameLayout) rootView.findViewById(R.id.help_map_content_rl);
        callRl = (RelativeLayout) rootView.findViewById(R.id.home_page_call_rl);
        home_page_call_tv = (TextView) rootView.findViewById(R.id.home_page_call_tv);
        help_alert_tv = (TextView) rootView.findViewById(R.id.help_alert_tv);
        this.savedInstanceState = savedInstanceState;

        locationUtils = new LocationUtils();
        // The presenter reports back through this fragment's CountryInfoCallback methods.
        helpPresenter = new HelpPresenter(getActivity(), this);
        alertRl.setOnClickListener(this);
        helpRl.setOnClickListener(this);
        callRl.setOnClickListener(this);
        //初始化语言
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            home_page_call_tv.setText("需要帮助");
            help_alert_tv.setText("一键报警");
        } else {
            home_page_call_tv.setText("NEED HELP");
            help_alert_tv.setText("Alarm");
        }
    }


    /**
     * The EasyPermissions result arrives in onPermissionsGranted and onPermissionsDenied through
     * onRequestPermissionsResult. The request code alone decides which action runs afterwards.
     */
    @Override
    public void onClick(View v) {
        //登录后请求权限，未登录跳转登录
        MyUmengAEvent.INSTANCE.buttonClick(getActivity());
        switch (v.getId()) {
            //帮助
            case R.id.help_rl:
                // Written before the login check, so the flag is set even when the user is sent to
                // login. The other two branches do the same.
                MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"HOME_NO_NEED_REFREACH",true);
                boolean userLogin = UserDataUtils.getInstance().isUserLogin();
                if(userLogin) {
                    EasyPermissions.requestPermissions(this, getString(R.string.location_permission_hint_request), LOCATION_REQUEST_CODE_LOCATION, mPermission);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            //警报
            case R.id.help_alert_rl:
                MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"HOME_NO_NEED_REFREACH",true);
                if(UserDataUtils.getInstance().isUserLogin()) {
                    EasyPermissions.requestPermissions(this, getString(R.string.location_permission_hint_request), LOCATION_REQUEST_CODE_OPEN_POPUP_WINDOW, mPermission);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            //需要帮助
            case R.id.home_page_call_rl:
                MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"HOME_NO_NEED_REFREACH",true);
                boolean userLogin1 = UserDataUtils.getInstance().isUserLogin();
                if(userLogin1) {
                    EasyPermissions.requestPermissions(this, getString(R.string.location_permission_hint_request), LOCATION_REQUEST_CODE_CALL, mPermission);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:break;
        }
    }

    /**
     * 按所在国家呼叫管家
     */
    private void callForHelp() {
        // Uses the coordinates stored by the last successful fix. A stored latitude of exactly 0
        // counts as no location and shows a toast. Otherwise isInChinaWeb classifies the point and
        // hands the result to the callback from PhoneUtilsJ.callKeeperByCountry.
        float latitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LATITUDE");
        float longitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LONGITUDE");
        if(latitude!=0){
            LocationUtils.getLocationUtils(getActivity()).isInChinaWeb(latitude, longitude, PhoneUtilsJ.callKeeperByCountry(BaseApplication.getmContext()));
        }else {
            ToastUtils.Companion.showToast(getActivity(),"没有位置信息");
        }
    }


    private void closePopUpWindow(){
        // Safe to call before the popup exists or after it has been dismissed.
        if(helpPopupWindow!=null && helpPopupWindow.isShowing()){
            helpPopupWindow.dismiss();
        }
    }

    /**
     * 打开popupwindow
     */
    private void openPOPUPWindow(){
        // Only the first call builds the window and binds its click handlers; later calls re-show
        // the same instance.
        if(helpPopupWindow==null){
           initPopWindow();
        }else {
          helpPopupWindow.showAsDropDown(helpRootRl);
        }

    }

    private void initPopWindow(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_help_select, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sized to the full display in pixels and created focusable (fourth argument true), so
        // taps outside the content go to the popup's own root area.
        helpPopupWindow = new PopupWindow(view, displayMetrics.widthPixels, displayMetrics.heightPixels,true);
        helpPopupWindow.showAsDropDown(helpRootRl);
        //初始化控件
        RelativeLayout fireRL = (RelativeLayout) view.findViewById(R.id.layout_help_fire_rl);
        RelativeLayout policeRL = (RelativeLayout) view.findViewById(R.id.layout_help_police_rl);
        RelativeLayout healRL = (RelativeLayout) view.findViewById(R.id.layout_help_hill_rl);
        RelativeLayout helpSelectRootRL = (RelativeLayout) view.findViewById(R.id.help_select_root_rl);
        RelativeLayout helpSelectCloseRL= (RelativeLayout) view.findViewById(R.id.help_select_close_rl);
        //使用Rxjava来添加点击事件
        RxViewUtils.clicks(helpSelectRootRL, it -> {
            MyUmengAEvent.INSTANCE.buttonClick(getActivity());
            closePopUpWindow();
        });
        RxViewUtils.clicks(fireRL, it -> {
            MyUmengAEvent.INSTANCE.buttonClick(getActivity());
            goForHelp("CALL_FIRE");
        });

        RxViewUtils.clicks(policeRL, it -> {
            MyUmengAEvent.INSTANCE.buttonClick(getActivity());
            goForHelp("CALL_POLICE");
        });

        RxViewUtils.clicks(healRL, it -> {
            MyUmengAEvent.INSTANCE.buttonClick(getActivity());
            goForHelp("CALL_HEAL");
        });

        RxViewUtils.clicks(helpSelectCloseRL, it -> {
            MyUmengAEvent.INSTANCE.buttonClick(getActivity());
            closePopUpWindow();
        });

    }

    private void  goForHelp(String type){
        // Closed first so the popup is not left showing over the screen it was launched from.
        closePopUpWindow();
        Intent intent = new Intent();
        intent.setClass(getActivity(),HelpActivity.class);

        // An empty type falls back to CALL_POLICE without the location bundle. Every caller in
        // this class passes a non-empty type, so the else branch is the one used.
        if(TextUtils.isEmpty(type)){
            intent.putExtra("CALL_TYPE","CALL_POLICE");
        }else {
            intent.putExtra("CALL_TYPE",type);
            Bundle bundle = new Bundle();
            // Carries mAMapLocation as it is at this moment, which may still be null if no fix has
            // arrived.
            bundle.putParcelable("CALL_AMAP_LOCATION",mAMapLocation);
            intent.putExtra("CALL_AMAP_LOCATION",bundle);
        }
        startActivity(intent);

    }

    /**
     * Receives the result of helpPresenter.getCountryEmergencyCall, which this class calls after
     * every successful fix, but does nothing with it.
     */
    @Override
    public void onGetCityInfoSuccess(CountryInfoBean countryInfoBean) {
    }

    /**
     * 延迟请求地图权限
     */
    public void requestPermissions(){
        // Waits 500 ms, then requests with LOCATION_REQUEST_CODE. A grant then sends message 1,
        // which chooses and builds the map.
        if(mPermissionHandler!=null){
            mPermissionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EasyPermissions.requestPermissions(HelpFragment.this,getString(R.string.location_permission_hint_request), LOCATION_REQUEST_CODE, mPermission);
                }
            },500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver makes EasyPermissions call onPermissionsGranted and
        // onPermissionsDenied. Both can fire for one request when only part of the set is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.Companion.d("onPermissionsGranted---->"+requestCode+perms.toString());

        // Map setup (message 1) is posted at 100 ms and the button actions at 800 ms, so a rebuild
        // queued by reLocateWhenPermissDeny runs before the action.
        if(requestCode==LOCATION_REQUEST_CODE){
            mPermissionHandler.sendEmptyMessageDelayed(1,100);
        }else if(requestCode==LOCATION_REQUEST_CODE_OPEN_POPUP_WINDOW && checkHasPermission(perms, Manifest.permission.ACCESS_COARSE_LOCATION)){
            reLocateWhenPermissDeny();
            mPermissionHandler.sendEmptyMessageDelayed(2,800);
        }else if(requestCode==LOCATION_REQUEST_CODE_CALL && checkHasPermission(perms, Manifest.permission.CALL_PHONE) && checkHasPermission(perms,Manifest.permission.ACCESS_COARSE_LOCATION)){
            reLocateWhenPermissDeny();
            mPermissionHandler.sendEmptyMessageDelayed(3,800);
        }else if(requestCode==LOCATION_REQUEST_CODE_LOCATION && checkHasPermission(perms,Manifest.permission.ACCESS_COARSE_LOCATION)){
            reLocateWhenPermissDeny();
            mPermissionHandler.sendEmptyMessageDelayed(4,800);
        }

        // Shows the hint when neither location permission is in the granted subset, for example
        // when only storage or phone was granted.
        boolean hasPermission = false;
        for(String str : perms){
            if(str.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || str.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                hasPermission = true;
                break;
            }
        }
        if(!hasPermission){
            ToastUtils.Companion.showToast(getActivity(),getString(R.string.location_permission_hint_request));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.Companion.d("onPermissionsDenied--->"+perms.toString());
        // perms holds only the denied permissions. On the first location one found, the flag is
        // set and AMap is built anyway, so a map still appears; without a fix it uses the fallback
        // camera in onLocationChanged.
        for (String str:perms){
            if(str.equals(Manifest.permission.ACCESS_COARSE_LOCATION)||str.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                isDenyOnceLocation = true;
                initLocation();
                AMAPSettingAndCanvas(savedInstanceState);
                break;
            }
        }
    }




    //初始化定位客户端
    private void initLocation(){
        //实例化开始定位  (使用application context)
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //实例化客户端的配置
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //开启单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    /**
     * 地图生命周期同步
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the AMap view gets resume, pause and save here. The Google view is resumed once,
        // when onConnected creates it.
        if (mAMAPView!=null){
            mAMAPView.onResume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mAMAPView!=null){
            mAMAPView.onPause();
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAMAPView!=null){
            mAMAPView.onSaveInstanceState(outState);
        }
    }


    /**
     * 高德地图的初始化
     * @param savedInstanceState
     */
    private void AMAPSettingAndCanvas(Bundle savedInstanceState){
        //刷新内容是否已经加载，避免重复加载
        if(mapViewFl.getChildCount()==0) {
            // First load, container empty: build the view, call onCreate with the saved state
            // before using getMap, set the map language, hide the default buttons, enable the
            // my-location layer and start the one-shot fix. If the container already holds the
            // Google view, mAMAPView is null and the else branch does nothing.
            mParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAMAPView = new TextureMapView(getActivity());
            mAMAPView.onCreate(savedInstanceState);
            mapViewFl.addView(mAMAPView, mParams);
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                mAMAPView.getMap().setMapLanguage("cn");
            }else {
                mAMAPView.getMap().setMapLanguage("en");
            }

            mAMap = mAMAPView.getMap();
            mAMap.setOnCameraChangeListener(this);
            //样式方法
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            mAMap.setMyLocationStyle(myLocationStyle);
            //隐藏默认的定位按钮
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);
            //取消默认的放大缩小
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setMyLocationEnabled(true);
            mAMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
            // mLocationClient exists only if initLocation ran first; every caller here calls it
            // first.
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
        }else {
            if(mAMAPView!=null) {
                // Reload: the existing view is resumed and a new one-shot fix is requested, which
                // leads back into onLocationChanged.
                mAMAPView.onResume();
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            }
        }

    }

    /**
     * Registered in AMAPSettingAndCanvas; both camera callbacks are intentionally empty.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 重新请求定位方法
     * */
    private void reLocateWhenPermissDeny(){
        // Runs only after a location denial. It queues message 1 to rebuild the map choice now
        // that permission exists, and clears the flag so this happens once per denial.
        if(isDenyOnceLocation){
            mPermissionHandler.sendEmptyMessageDelayed(1,100);
            isDenyOnceLocation = false;
        }
    }

    /**
     * 判断是否有某项权限
     * @param perms   权限列表
     * @param premission  权限
     */
    private boolean checkHasPermission(List<String> perms,String premission){
        // Returns false for a null or empty list; otherwise it does an exact string match against
        // each entry.
        if(perms==null || perms.size()==0)return false;
        for(int i=0;i<perms.size();i++){
            if(premission.equals(perms.get(i))){
                return true;
            }
        }
        return false;
    }


    /**
     * Message numbers map to actions: 1 chooses and builds the map, 2 opens the popup, 3 calls for
     * help, 4 recentres. They arrive only as delayed messages from onPermissionsGranted and
     * reLocateWhenPermissDeny.
     */
    @SuppressLint("HandlerLeak")
    class PermissionHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    initAmapOrGoogleMap();
                    break;
                case 2:
                    openPOPUPWindow();
                    break;
                case 3:
                    callForHelp();
                    break;
                case 4:
                    doLocation();
                    break;
                default:break;
            }
        }
    }

    /**
     * 定位回调
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.Companion.d("地图--onLocationChanged--》"+aMapLocation);
        // Stored before the error check, so failed results also reach goForHelp and doLocation
        // with their error code.
        mAMapLocation = aMapLocation;
        // On success, zoom to 15, save the coordinates as floats for callForHelp and
        // initAmapOrGoogleMap, and request emergency numbers. The coordinates go as strings, for
        // example 31.2 + "" gives "31.2".
        if (aMapLocation.getErrorCode() == 0) {
            isDenyOnceLocation = false;
            mAMAPView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE", (float) aMapLocation.getLatitude());
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(),"LONGITUDE", (float) aMapLocation.getLongitude());
            helpPresenter.getCountryEmergencyCall(aMapLocation.getLatitude()+"",aMapLocation.getLongitude()+"");
        } else if (mAMapLocation.getErrorCode() != 6) {
            // Any failure except error code 6 clears the Google flag and logs the error. Only when
            // location was denied does the camera jump to the fixed point at zoom 11. A result
            // with error code 6 is only stored.
            isRequestGoogleMapInit = false;
            LogUtils.Companion.e(aMapLocation.getErrorInfo());
            LogUtils.Companion.e(aMapLocation.getErrorCode()+"");
            //定位失败时默认显示上海
            if(mAMap!=null) {
                if (isDenyOnceLocation) {
                    LatLng latLng = new LatLng(31.23691,121.50109);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,11));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.Companion.d("onDestroy-->onDestroy");
        // Tears down before super.onDestroy: the AMap view and client, then the Google view, then
        // the address receiver, which is unregistered only if onConnected registered it.
        AMAPDestory();
        if (mGoogleMapView != null) {
            mGoogleMapView.onDestroy();
        }
        if (mResultReceiver != null) {
            getActivity().unregisterReceiver(mResultReceiver);
            mResultReceiver = null;
        }
        super.onDestroy();
    }

    private void AMAPDestory(){
        if (mAMAPView != null) {
            // Removing the view empties the container, so a later AMAPSettingAndCanvas does a full
            // first load. The nulled fields make the lifecycle overrides skip it.
            mapViewFl.removeView(mAMAPView);
            mAMAPView.destroyDrawingCache();
            mAMAPView.onDestroy();
            mAMap = null;
            mAMAPView = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    /**
     * 初始化googlemap
     */
    private void initGoogleMap(){
        // Returns without connecting if the Play services check fails, so no Google map appears.
        // Otherwise connect() is asynchronous and ends in onConnected or onConnectionFailed.
        if(mGoogleMapCheckUtils==null){
            mGoogleMapCheckUtils = new GoogleMapCheckUtils();
        }
        if(!mGoogleMapCheckUtils.checkGooglePlaySerlvices(getActivity())){
            return;
        }

        mGoogleApiClient = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //isRequestGoogleMapInit只在所在地不在中国时设为true
        if(isRequestGoogleMapInit){
            LogUtils.Companion.d("-google onConnected--");
            mResultReceiver = new AddressResultReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("GOOGLE_MAP_ADDRESS_RECEIVER");
            getActivity().registerReceiver(mResultReceiver,intentFilter);
            mGoogleMapView = new com.google.android.gms.maps.MapView(getActivity());
            mGoogleMapView.onCreate(null);
            mGoogleMapView.onResume();
            mapViewFl.addView(mGoogleMapView, mParams);
            // The map arrives asynchronously. mGoogleMap is set before googleMarkLocation, which
            // returns early while it is null.
            mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setMyLocationEnabled(true);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    mGoogleMap = googleMap;
                    googleMarkLocation();
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtils.Companion.d("-google onConnectionSuspended--");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        LogUtils.Companion.d("GoogleApiClient connection failed"+connectionResult.toString());

        // Without a resolution, Play services shows its own error dialog. With one, it starts the
        // resolution activity under request code 1212, and its result goes to the host activity.
        if(!connectionResult.hasResolution()){
            GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), connectionResult.getErrorCode(), 0).show();
            return;
        }
        //请求解决
        try {
            connectionResult.startResolutionForResult(getActivity(),1212);
        } catch (IntentSender.SendIntentException e) {
            LogUtils.Companion.d("Exception while starting resolution activity"+e);
        }

    }

    @SuppressLint("MissingPermission")
    private void googleMarkLocation(){
        // Needs both the non-China flag and a ready map. It reads the fused provider's last
        // location only when location is reported available.
        if(!isRequestGoogleMapInit)return;
        if(mGoogleMap==null)return;
        LocationAvailability locationAvailability =
                LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
        if(locationAvailability!=null&&locationAvailability.isLocationAvailable()){
            //如果定位生效

            Location location =
                    LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE", (float) location.getLatitude());
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(),"LONGITUDE", (float) location.getLongitude());
            // Wrapping the Google Location in an AMapLocation lets goForHelp, doLocation and the
            // address receiver handle both providers as one type.
            mAMapLocation = new AMapLocation(location);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(),location.getLongitude());
            MarkerOptions options = new MarkerOptions().position(latLng);
            mGoogleMap.addMarker(options);
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng,15));

            // Starts address lookup for this point. The result comes back as a
            // GOOGLE_MAP_ADDRESS_RECEIVER broadcast handled by AddressResultReceiver.
            Intent intent = new Intent(getContext(),FetchAddressIntentService.class);
            intent.putExtra("GOOGLE_MAP_LATLNG_DATA_EXTRA",location);
            getContext().startService(intent);
            helpPresenter.getCountryEmergencyCall(mAMapLocation.getLatitude()+"",mAMapLocation.getLongitude()+"");
        }
    }

    /**
     * 检测用户的所在地，判断是使用google还是高德地图
     */
    private void initAmapOrGoogleMap(){

        // Set here as well as in AMAPSettingAndCanvas because the Google path never reaches that
        // method but onConnected still needs params.
        mParams= new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        float latitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LATITUDE");
        float longitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(),"LONGITUDE");

        // If either stored coordinate is 0, for example on a first run with nothing saved, AMap is
        // used directly. Its first fix saves the coordinates, so a later call can choose Google.
        if(latitude==0||longitude==0){
            initLocation();
            //初始化高德地图
            AMAPSettingAndCanvas(savedInstanceState);
            return;
        }

        LocationUtils.getLocationUtils(getActivity()).isInChinaWeb(latitude, longitude, new onISChinaCallback() {
            @Override
            public void onLocationIsChina() {
                //定位
                initLocation();
                //初始化高德地图
                AMAPSettingAndCanvas(savedInstanceState);
            }

            @Override
            public void onLocationISNOTChina() {
                // Must be set before initGoogleMap because onConnected checks it once the client
                // connects.
                isRequestGoogleMapInit  = true;
                initGoogleMap();

            }

            // On failure no map is built and no fallback is tried.
            @Override
            public void onLocationFail() {

            }
        });
    }

    private void doLocation(){
        // Does nothing until a fix has been stored. An error code of 12 rebuilds the AMap path.
        // Otherwise it recentres the AMap on its my-location at zoom 15, or, when no AMap exists,
        // re-runs the Google marking.
        if(mAMapLocation==null)return;
        if(mAMapLocation.getErrorCode()==12 ){
            initLocation();
            //初始化高德地图
            AMAPSettingAndCanvas(savedInstanceState);
        }else {
            LogUtils.Companion.d("mAMap-----doLocation--------->"+mAMap);
            if(mAMap!=null){
                Location location = mAMap.getMyLocation();
                if(location!=null){
                    LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
                }
            }else {
                googleMarkLocation();
            }

        }
    }



    /**
     * Reads the address string from the GOOGLE_MAP_BUNDLE_EXTRA bundle and stores it on
     * mAMapLocation, so a later goForHelp passes it to HelpActivity.
     */
    public class AddressResultReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("GOOGLE_MAP_BUNDLE_EXTRA");
            String address = bundle.getString("RESULT_DATA_KEY");
            mAMapLocation.setAddress(address);
        }
    }
}
