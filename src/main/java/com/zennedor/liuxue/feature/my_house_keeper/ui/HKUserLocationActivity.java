/*
 * Shows a managed client's last reported position on a map, using AMap or Google Maps depending on
 * where the device is and where the target point lies. initData asks the presenter for the client
 * position by the stored user id, starts a one-shot AMap fix and builds an AMap view inside
 * mapViewFl. The fix result either keeps AMap or tears it down and connects a GoogleApiClient,
 * whose onConnected builds a Google MapView in the same frame. The client-position callback parses
 * the coordinates, asks LocationUtils whether the point is in China and marks whichever map is
 * live. The bean is kept so that a Google map that becomes ready later can still mark it.
 * Permission callbacks post messages to PermissionHandler, which rebuilds AMap after a delay, and
 * onDestroy releases both maps, the Google client and the address receiver.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.help.bean.CountryInfoBean;
import com.zennedor.liuxue.feature.help.interfaces.CountryInfoCallback;
import com.zennedor.liuxue.feature.help.services.FetchAddressIntentService;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserLocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnGetUserLocationCallback;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onAmapLocationDetailCallback;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKGetUserLocationPresenter;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.LocationPresenter;
import com.zennedor.liuxue.utils.GoogleMapCheckUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.LocationUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for AMap fixes and camera moves, permission results, Google API connection
 * events and presenter results; the camera, country-info and SOS callbacks have empty bodies.
 */
public class HKUserLocationActivity extends CommonBaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener
        , EasyPermissions.PermissionCallbacks
        , GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CountryInfoCallback
        , View.OnClickListener, OnGetUserLocationCallback {

    /**
     * AMap view, map, location client and options. AMAPDestory sets the view, map and client to
     * null, and initLocation and AMAPSettingAndCanvas create them again.
     */
    private MapView mAMAPView;
    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @BindView(R.id.hk_user_location_head_iv)
    CircleImageView hk_user_location_head_iv;
    @BindView(R.id.hk_user_location_name_tv)
    TextView hk_user_location_name_tv;
    @BindView(R.id.hk_user_location_tv)
    TextView hk_user_location_tv;
    @BindView(R.id.hk_user_location_iv)
    ImageView hk_user_location_iv;
    @BindView(R.id.hk_user_call_ll)
    LinearLayout hk_user_call_ll;
    /**
     * Google map objects exist only after the AMap fix chooses Google; onDestroy releases them.
     */
    private com.google.android.gms.maps.MapView mGoogleMapView;
    private GoogleMap mGoogleMap;
    private GoogleApiClient mGoogleApiClient;
    /**
     * The receiver filters on GOOGLE_MAP_ADDRESS_RECEIVER and reads its bundle under
     * GOOGLE_MAP_BUNDLE_EXTRA; the fix sent to FetchAddressIntentService goes under
     * GOOGLE_MAP_LATLNG_DATA_EXTRA.
     */
    private static final String GOOGLE_MAP_BUNDLE_EXTRA = "GOOGLE_MAP_BUNDLE_EXTRA";
    private static final String GOOGLE_MAP_ADDRESS_RECEIVER = "GOOGLE_MAP_ADDRESS_RECEIVER";
    private static final String GOOGLE_MAP_LATLNG_DATA_EXTRA = "GOOGLE_MAP_LATLNG_DATA_EXTRA";
    private AddressResultReceiver mResultReceiver;
    private GoogleMapCheckUtils mGoogleMapCheckUtils;
    /**
     * Holds the last AMap fix, or a Google fix wrapped in an AMapLocation; AddressResultReceiver
     * writes the decoded address into it.
     */
    private AMapLocation mAMapLocation;
    private FrameLayout mapViewFl;
    private FrameLayout helpRootRl;
    // 是否使用google地图，定位在中国以外或高德定位返回错误码6时为真
    private boolean isRequestGoogleMapInit = false;
    /**
     * Set when a location permission is denied. While it is set, a failed AMap fix moves the
     * camera to a fixed point, and a later grant schedules a single rebuild.
     */
    private boolean isDenyOnceLocation = false;
    /**
     * Created in AMAPSettingAndCanvas and reused for the Google view, so the AMap setup must run
     * before onConnected adds the Google view.
     */
    private FrameLayout.LayoutParams mParams;
    private LocationPresenter mLocationPresenter;
    private HKGetUserLocationPresenter mHkGetUserLocationPresenter;
    /**
     * The last client position received; onMapReady replays it when the Google map finishes
     * loading after the data has arrived.
     */
    private HKUserLocationBean mUserLocationBean;

    /**
     * Reads the call number from preferences at click time, so the button dials whatever number is
     * stored at the moment it is pressed.
     */
    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Client_locator));
        mapViewFl = (FrameLayout) findViewById(R.id.hk_user_map_content_rl);
        helpRootRl = (FrameLayout) findViewById(R.id.hk_user_root_rl);
        hk_user_location_iv.setOnClickListener(this);

        RxViewUtils.clicks(hk_user_call_ll, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HKUserLocationActivity.this);
                String hk_userTel = MySPUtils.getInstance()
                        .getString(BaseApplication.getmContext(), "HK_CURRENT_USER_TEL_PHONE_NUMBER");
                PhoneUtilsJ.callPhoneByPhoneNumber(hk_userTel, HKUserLocationActivity.this);
            }
        });
    }

    private final int LOCATION_REQUEST_CODE = 1;
    private final int LOCATION_REQUEST_CODE_OPEN_POPUP_WINDOW = 2;
    private final int LOCATION_REQUEST_CODE_CALL = 3;
    private final int LOCATION_REQUEST_CODE_LOCATION = 4;
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    /**
     * Order matters: the presenters must exist before getUserLocation, and AMAPDestory runs before
     * initLocation so any earlier client or view is released. On the first call it does nothing
     * because the fields are still null. AMAPSettingAndCanvas needs mapViewFl, which initView has
     * already set.
     */
    @Override
    protected void initData() {
        mHkGetUserLocationPresenter = new HKGetUserLocationPresenter(this, this);
        mLocationPresenter = new LocationPresenter(this, this);
        getUserLocation();
        AMAPDestory();
        initLocation();
        AMAPSettingAndCanvas(mSavedInstanceState);
        showUser();
    }

    /**
     * Uses the user id stored under HK_CURRENT_USER_ID; the answer comes back through
     * onGetUserLocationSuccess or onGetUserLocationFail. The locate button calls this method
     * again.
     */
    private void getUserLocation() {
        if (mHkGetUserLocationPresenter != null) {
            mHkGetUserLocationPresenter.getUserLocation(MySPUtils.getInstance()
                    .getInteger(BaseApplication.getmContext(), "HK_CURRENT_USER_ID"));
        }
    }

    /**
     * Fills the header from stored values. The location line shows the stored text first;
     * showUserLocation later replaces it with the raw area, and an AMap reverse lookup can replace
     * it again with the prefix plus a region.
     */
    private void showUser() {
        hk_user_location_name_tv.setText(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_FULL_NAME"));
        hk_user_location_tv.setText(
                getString(R.string.current_location_more)
                        + MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_USER_LOCATION"));
        String HK_CURRENT_USER_Avatar = MySPUtils.getInstance()
                .getString(BaseApplication.getmContext(), "HK_CURRENT_USER_Avatar");
        // An empty avatar URL skips Glide, so the image view keeps its layout default.
        if (!TextUtils.isEmpty(HK_CURRENT_USER_Avatar)) {
            Glide.with(this)
                    .load(HK_CURRENT_USER_Avatar)
                    .dontAnimate()
                    .into(hk_user_location_head_iv);
        }
    }

    // 初始化高德地图定位配置
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Because once-location is set, this yields a single onLocationChanged call per client.
        mLocationClient.startLocation();
    }


    // 高德地图配置
    private void AMAPSettingAndCanvas(Bundle savedInstanceState) {
        // Builds a new MapView on every call and adds it to mapViewFl at full size. Callers must
        // remove the previous view with AMAPDestory first, or the two views stack in the frame.
        mAMAPView = new MapView(this);
        mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mAMAPView.onCreate(savedInstanceState);
        mapViewFl.addView(mAMAPView, mParams);
        mAMap = mAMAPView.getMap();

        // The map labels follow the app language: "cn" for Chinese and "en" for anything else.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            mAMap.setMapLanguage("cn");
        } else {
            mAMap.setMapLanguage("en");
        }
        //设置地图变化回调
        mAMap.setOnCameraChangeListener(this);
        //设置定位样式，隐藏定位按钮和缩放按钮
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //不显示定位图层
        mAMap.setMyLocationEnabled(false);
    }

    /**
     * Created while the activity is being constructed on the main thread, so its messages run on
     * the main looper.
     */
    private HKUserLocationActivity.PermissionHandler mPermissionHandler = new HKUserLocationActivity.PermissionHandler();

    // 高德地图权限被拒绝时使用，重新定位
    private void reLocateWhenPermissDeny() {
        // Runs only after a denial, and clears the flag so that each denial schedules at most one
        // rebuild, 100 ms later.
        if (isDenyOnceLocation) {
            mPermissionHandler.sendEmptyMessageDelayed(LOCATION_REQUEST_CODE, 100);
            isDenyOnceLocation = false;
        }
    }

    // 高德地图定位监听
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Takes one of three branches by error code. Code 0 zooms to 14, stores the fix as floats
        // and switches to Google when the country is anything other than "中国", null included. Code
        // 6 switches to Google. Any other code logs the error and, if location was denied, shows a
        // fixed point at zoom 11.
        mAMapLocation = aMapLocation;
        if (aMapLocation.getErrorCode() == 0) {
            isDenyOnceLocation = false;
            //定位成功回调信息，设置相关消息
            mAMAPView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
            String country = aMapLocation.getCountry();
            String s = aMapLocation.getCountry();
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE",
                    (float) aMapLocation.getLatitude());
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LONGITUDE",
                    (float) aMapLocation.getLongitude());
            // Outside China the AMap view and client are torn down and a Google map is built.
            if (!"中国".equals(s)) {
                // The flag must be set before initGoogleMap, because onConnected and
                // googleMarkLocation do nothing while it is false.
                isRequestGoogleMapInit = true;
                //重载google地图
                AMAPDestory();
                initGoogleMap();
            }
        } else if (mAMapLocation.getErrorCode() == 6) {
            // 错误码6时改用Google地图
            isRequestGoogleMapInit = true;
            AMAPDestory();
            initGoogleMap();
        } else {
            isRequestGoogleMapInit = false;
            LogUtils.Companion.e(aMapLocation.getErrorInfo());
            LogUtils.Companion.e(aMapLocation.getErrorCode() + "");
            if (mAMap != null && isDenyOnceLocation) {
                LatLng myposition = new LatLng(31.236910, 121.501090);
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myposition, 11));
            }
        }
    }


    /**
     * The Google view is paused before it is destroyed. The receiver is unregistered only if
     * onConnected registered it, and super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        LogUtils.Companion.d("onDestroy-->onDestroy");
        AMAPDestory();
        if (mGoogleMapView != null) {
            mGoogleMapView.onPause();
            mGoogleMapView.onDestroy();
            mGoogleMapView = null;
            mGoogleMap = null;
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        if (mResultReceiver != null) {
            unregisterReceiver(mResultReceiver);
            mResultReceiver = null;
        }
        super.onDestroy();
    }

    // 高德相关内存释放
    private void AMAPDestory() {
        if (mAMAPView != null) {
            mapViewFl.removeView(mAMAPView);
            mAMAPView.destroyDrawingCache();
            mAMAPView.onDestroy();
            mAMap = null;
            mAMAPView = null;
        }
        if (mLocationClient != null) {
            //高德停止定位和销毁定位
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            mLocationClient = null;
        }
    }

    // 初始化GoogleMap
    private void initGoogleMap() {
        // The check helper is created lazily. If the Play services check fails, the method returns
        // before creating a client, and since AMap was already torn down the frame is left without
        // a map.
        if (mGoogleMapCheckUtils == null) {
            mGoogleMapCheckUtils = new GoogleMapCheckUtils();
        }
        //判断当前手机中是否安装了google服务
        if (!mGoogleMapCheckUtils.checkGooglePlaySerlvices(this)) {
            return;
        }
        //有谷歌服务
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();  //创建一个GoogleApiClient实例
        // Connecting is asynchronous; the result arrives in onConnected or onConnectionFailed.
        mGoogleApiClient.connect();//连接服务
    }

    // google连接成功
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The receiver is registered before the fix is sent to the address service, so the decoded
        // address can arrive.
        if (isRequestGoogleMapInit) {
            LogUtils.Companion.d("-google onConnected--");
            mResultReceiver = new AddressResultReceiver();
            IntentFilter inFilter = new IntentFilter();
            inFilter.addAction(GOOGLE_MAP_ADDRESS_RECEIVER);
            registerReceiver(mResultReceiver, inFilter);
            mGoogleMapView = new com.google.android.gms.maps.MapView(this);
            // The Google MapView gets no saved state and is resumed here manually. It is paused
            // and destroyed in onDestroy.
            mGoogleMapView.onCreate(null);
            mGoogleMapView.onResume();
            mapViewFl.addView(mGoogleMapView, mParams);
            mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setMyLocationEnabled(true);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    mGoogleMap = googleMap;
                    // Called only after mGoogleMap is assigned, because googleMarkLocation returns
                    // while it is null.
                    googleMarkLocation();
                    // A client position that arrived before this map was ready is marked now.
                    if (mUserLocationBean != null) {
                        showUserLocation(mUserLocationBean);
                    }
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

        LogUtils.Companion.d("GoogleApiClient connection failed" + connectionResult.toString());
        // With no resolution, the method shows Play services' error dialog if one exists.
        // Otherwise it starts the resolution flow with request code 1212.
        if (!connectionResult.hasResolution()) {
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this,
                    connectionResult.getErrorCode(), 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
            return;
        }

        try {
            connectionResult.startResolutionForResult(this, 1212);
        } catch (IntentSender.SendIntentException e) {
            LogUtils.Companion.d("Exception while starting resolution activity" + e);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    // google 地图定位显示
    @SuppressLint("MissingPermission")
    private void googleMarkLocation() {
        // Reads the fused provider's last location only when it reports availability. It stores
        // the location under the same LATITUDE/LONGITUDE keys as the AMap path, marks it at zoom
        // 15, and sends it to FetchAddressIntentService for an address.
        if (!isRequestGoogleMapInit) return;
        if (mGoogleMap == null) return;

        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE",
                    (float) location.getLatitude());
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LONGITUDE",
                    (float) location.getLongitude());

            // Wrapping the Google fix gives AddressResultReceiver an object to store the address
            // in.
            mAMapLocation = new AMapLocation(location);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng));
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15));

            Intent intent = new Intent(this, FetchAddressIntentService.class);
            intent.putExtra(GOOGLE_MAP_LATLNG_DATA_EXTRA, location);
            startService(intent);
        }

    }

    // google地图定位反编码
    public class AddressResultReceiver extends BroadcastReceiver {
        /**
         * Stores the string under RESULT_DATA_KEY as the address of the current mAMapLocation.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra(GOOGLE_MAP_BUNDLE_EXTRA);
            String s = bundle.getString("RESULT_DATA_KEY");
            mAMapLocation.setAddress(s);
        }
    }

    @Override
    public void onClick(View v) {
        // Fetches the client position again. No marker is removed, so each successful fetch adds a
        // marker alongside the earlier ones.
        int i = v.getId();
        if (i == R.id.hk_user_location_iv) {
            getUserLocation();
        }
    }

    // 跟权限相关的方法
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.Companion.d("onPermissionsGranted---->" + requestCode + perms.toString());
        // 定位权限被同意
        if (requestCode == LOCATION_REQUEST_CODE) {
            mPermissionHandler.sendEmptyMessageDelayed(LOCATION_REQUEST_CODE, 100);
        } else if (requestCode == LOCATION_REQUEST_CODE_OPEN_POPUP_WINDOW && checkHasPermission(perms, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 打开弹框时同意了定位权限
            reLocateWhenPermissDeny();
            mPermissionHandler.sendEmptyMessageDelayed(LOCATION_REQUEST_CODE_OPEN_POPUP_WINDOW, 800);
        } else if (requestCode == LOCATION_REQUEST_CODE_CALL && checkHasPermission(perms, Manifest.permission.CALL_PHONE) && checkHasPermission(perms, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //打电话同意了定位和拨打电话权限
            reLocateWhenPermissDeny();
            mPermissionHandler.sendEmptyMessageDelayed(LOCATION_REQUEST_CODE_CALL, 800);
        } else if (requestCode == LOCATION_REQUEST_CODE_LOCATION && checkHasPermission(perms, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 点击定位同意了定位权限
            reLocateWhenPermissDeny();
            mPermissionHandler.sendEmptyMessageDelayed(LOCATION_REQUEST_CODE_LOCATION, 800);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.Companion.d("onPermissionsDenied--->" + perms.toString());
        // The first denied location permission rebuilds AMap once, and break stops the loop. The
        // rebuild destroys the old view and client first.
        for (String per : perms) {
            if (per.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || per.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //定位权限被禁止
                isDenyOnceLocation = true;
                AMAPDestory();
                initLocation();
                AMAPSettingAndCanvas(mSavedInstanceState);
                break;
            }
        }
    }

    /**
     * Scans the list for an exact match; a null or empty list gives false.
     */
    private boolean checkHasPermission(List<String> list, String permission) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (permission.equals(list.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_user_location;
    }

    @Override
    public void onGetCityInfoSuccess(CountryInfoBean bean) {

    }

    /**
     * The bean is kept before it is shown, so onMapReady can replay it if the Google map is not
     * ready yet.
     */
    @Override
    public void onGetUserLocationSuccess(HKUserLocationBean bean) {
        mUserLocationBean = bean;
        showUserLocation(bean);
    }

    @Override
    public void onGetSOSDetail(HKSOSDetailBean bean) {

    }

    @Override
    public void onGetSOSFail() {

    }

    @Override
    public void onGetUserLocationFail() {
        ToastUtils.Companion.showToast(this, getString(R.string.No_location_information));
    }

    /**
     * Any parse failure, including a null string, shows the no-location toast and returns. A zero
     * on either axis is rejected too: "31.2" with "0" parses to 31.2 and 0.0 and stops at the
     * second check. The area text is shown without the location prefix, or as empty when blank.
     */
    private void showUserLocation(HKUserLocationBean bean) {
        String latitude = bean.getData().getLatitude();
        String longitude = bean.getData().getLongitude();
        String area = bean.getData().getArea();
        hk_user_location_tv.setText(TextUtils.isEmpty(area) ? "" : area);
        double finalLatitude;
        double finalLongitude;
        try {
            finalLatitude = Double.parseDouble(latitude);
            finalLongitude = Double.parseDouble(longitude);
        } catch (Exception e) {
            ToastUtils.Companion.showToast(this, getString(R.string.No_location_information));
            return;
        }
        if (finalLatitude == 0.0 || finalLongitude == 0.0) {
            ToastUtils.Companion.showToast(this, getString(R.string.No_location_information));
            return;
        }
        // The country is decided from the target point, not the device. The marker is drawn only
        // if the matching map (AMap or Google) is currently live; a Google map that is not ready
        // yet marks the kept position from onMapReady.
        LocationUtils.getLocationUtils(this).isInChinaWeb(finalLatitude, finalLongitude, new onISChinaCallback() {
            @Override
            public void onLocationIsChina() {
                if (mAMap != null) {
                    LatLng markLatLng = new LatLng(finalLatitude, finalLongitude);
                    MarkerOptions mMarkerOptions = new MarkerOptions();
                    mMarkerOptions.position(markLatLng);
                    mAMap.addMarker(mMarkerOptions);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markLatLng, 14));
                    // Sends the coordinates narrowed to float for a reverse lookup. On success the
                    // line shows the prefix plus the region; on failure the area text stays.
                    mLocationPresenter.getAmapLocation((float) finalLatitude, (float) finalLongitude, new onAmapLocationDetailCallback() {
                        @Override
                        public void getAmapLocationDetailSuccess(String region) {
                            hk_user_location_tv.setText(
                                    getString(R.string.current_location_more)
                                            + region);
                        }

                        @Override
                        public void getAmapLocationDetailFail() {

                        }
                    });
                }
            }

            @Override
            public void onLocationISNOTChina() {
                // If the Google map is still null, nothing is drawn here, but the kept bean is
                // marked once onMapReady runs.
                if (mGoogleMap != null) {
                    com.google.android.gms.maps.model.LatLng markLatLng = new com.google.android.gms.maps.model.LatLng(finalLatitude, finalLongitude);
                    mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(markLatLng));
                    mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(markLatLng, 15));
                }
            }

            @Override
            public void onLocationFail() {

            }
        });
    }

    /**
     * Only LOCATION_REQUEST_CODE acts: it repeats the AMap teardown and rebuild from initData
     * without fetching again, and the new one-shot fix runs onLocationChanged again. Messages with
     * other codes reach only super.handleMessage.
     */
    class PermissionHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOCATION_REQUEST_CODE) {
                AMAPDestory();
                initLocation();
                AMAPSettingAndCanvas(mSavedInstanceState);
            }
        }
    }
}
