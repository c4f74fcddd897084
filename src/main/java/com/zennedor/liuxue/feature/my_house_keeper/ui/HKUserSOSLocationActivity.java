package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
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
 * Listens for the AMap location fix, for Google API client connection events, and for the
 * presenter replies that deliver the report detail and the user's latest position.
 */
public class HKUserSOSLocationActivity extends CommonBaseActivity implements AMapLocationListener
        , AMap.OnCameraChangeListener, EasyPermissions.PermissionCallbacks, GoogleApiClient.ConnectionCallbacks,
                                                                         GoogleApiClient.OnConnectionFailedListener, CountryInfoCallback, View.OnClickListener, OnGetUserLocationCallback {
	
	
	/**
	 * Created in AMAPSettingAndCanvas and set back to null by AMAPDestory, so it is null for the
	 * rest of the screen's life once the Google path is taken.
	 */
	private MapView mAMAPView;
	private FrameLayout mapViewFl;
	private FrameLayout helpRootRl;
	private AMapLocationClientOption mLocationOption;
	private AMap mAMap;
	private AMapLocationClient mLocationClient;
	/**
	 * Read only in the failing branch of onLocationChanged, where it decides whether the AMap
	 * camera is moved to a fixed point.
	 */
	private boolean isDenyOnceLocation = false;
	/**
	 * Set to true just before the switch to Google maps; onConnected and googleMarkLocation do
	 * nothing while it is false.
	 */
	private boolean isRequestGoogleMapInit = false;
	private LocationUtils locationUtils;
	/**
	 * Built in initGoogleMap and disconnected in onDestroy; the fused location calls in
	 * googleMarkLocation go through it.
	 */
	private GoogleApiClient mGoogleApiClient;
	private GoogleMap mGoogleMap;
	private com.google.android.gms.maps.MapView mGoogleMapView;
	/**
	 * Holds the AMap fix, or on the Google path a wrapper around the fused last location;
	 * AddressResultReceiver writes the looked-up address into it.
	 */
	private AMapLocation mAMapLocation;
	/**
	 * Non-null only after onConnected registered it, which is why onDestroy checks it before
	 * unregistering.
	 */
	private AddressResultReceiver mResultReceiver;
	private GoogleMapCheckUtils mGoogleMapCheckUtils;

	/**
	 * ButterKnife fills these fields from the layout ids; the click handlers and showUI use them,
	 * so the binding must happen before either.
	 */
	@BindView(R.id.hk_user_sos_head_iv)
	CircleImageView hk_user_sos_head_iv;
	@BindView(R.id.hk_user_sos_name_tv)
	TextView hk_user_sos_name_tv;
	@BindView(R.id.hk_user_sos_time_tv)
	TextView hk_user_sos_time_tv;
	@BindView(R.id.hk_user_sos_location_tv)
	TextView hk_user_sos_location_tv;
	@BindView(R.id.hk_user_sos_location_iv)
	ImageView hk_user_sos_location_iv;
	@BindView(R.id.hk_user_sos_unlock_ll)
	LinearLayout hk_user_sos_unlock_ll;
	@BindView(R.id.hk_user_sos_record_ll)
	LinearLayout hk_user_sos_record_ll;
	@BindView(R.id.hk_user_sos_call_ll)
	LinearLayout hk_user_sos_call_ll;
	@BindView(R.id.hk_user_sos_release_time_tv)
	TextView hk_user_sos_release_time_tv;
	@BindView(R.id.hk_user_sos_release_location_tv)
	TextView hk_user_sos_release_location_tv;

	private HKGetUserLocationPresenter mHkGetUserLocationPresenter;
	private LocationPresenter mLocationPresenter;
	/**
	 * Alarm coordinates parsed in showUI; a value of exactly 0 in either one, also set when
	 * parsing fails, is treated as no location at all.
	 */
	private double mLatitude;
	private double mLongtude;
	/**
	 * Last report from the presenter; the click handlers return early while it is null, and
	 * onMapReady replays it through showUI.
	 */
	private HKSOSDetailBean mHksosDetailBean;
	/**
	 * Match-parent params made in AMAPSettingAndCanvas and reused for the Google MapView, so the
	 * Google path depends on that method having run.
	 */
	private FrameLayout.LayoutParams mParams;
	/**
	 * Starts as the intent's "tag" extra, but showUI replaces it with the report status before the
	 * switch reads it.
	 */
	private String tagStr = "";
	/**
	 * Raw address from the alarm-point lookup; later lookups that come back empty use it as their
	 * snippet, and those fallback paths store the wrapped form back into it.
	 */
	private String fakeLocationStr = "";
	
	@Override
	protected int initViewLayout() {
		return R.layout.activity_hk_user_sos_location;
	}
	
	@Override
	protected void initView() {
		initTitle();
		setTitleText(getString(R.string.Customer_Alarm_Location));
		// mapViewFl has to be found here, because AMAPSettingAndCanvas and onConnected add their
		// map views to it.
		mapViewFl = (FrameLayout) findViewById(R.id.hk_user_map_content_rl);
		helpRootRl = (FrameLayout) findViewById(R.id.hk_user_root_rl);

		// Reads mHksosDetailBean, and does nothing until the detail response has arrived.
		RxViewUtils.clicks(hk_user_sos_call_ll, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				MyUmengAEvent.INSTANCE.buttonClick(HKUserSOSLocationActivity.this);
				if (mHksosDetailBean == null) return;
				// The report's cellphone is dialed when present; an empty or null number shows a
				// toast instead of starting a call.
				if (!TextUtils.isEmpty(mHksosDetailBean.getData().getReport().getCellphone()))
					PhoneUtilsJ.callPhoneByPhoneNumber(mHksosDetailBean.getData().getReport().getCellphone()
							, HKUserSOSLocationActivity.this);
				else
					ToastUtils.Companion.showToast(HKUserSOSLocationActivity.this, getString(R.string.no_phone_number));
			}
		});

		// Opens the unlock screen with the report's emergency number and id as extras; before the
		// report has loaded, the tap does nothing.
		RxViewUtils.clicks(hk_user_sos_unlock_ll, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				MyUmengAEvent.INSTANCE.buttonClick(HKUserSOSLocationActivity.this);
				if (mHksosDetailBean == null) return;
				Intent intent = new Intent();
				intent.setClass(HKUserSOSLocationActivity.this,HKUnlockAlermActivity.class);
				intent.putExtra("EmergencyNo",mHksosDetailBean.getData().getReport().getEmergencyNo());
				intent.putExtra("reportId",mHksosDetailBean.getData().getReport().getId());
				startActivity(intent);
			}
		});
		
		// Opens the alarm record screen with the same two extras and keys as the unlock screen.
		RxViewUtils.clicks(hk_user_sos_record_ll, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				MyUmengAEvent.INSTANCE.buttonClick(HKUserSOSLocationActivity.this);
				if (mHksosDetailBean == null) return;
				Intent intent = new Intent();
				intent.setClass(HKUserSOSLocationActivity.this,HKAlarmRecordActivity.class);
				intent.putExtra("EmergencyNo",mHksosDetailBean.getData().getReport().getEmergencyNo());
				intent.putExtra("reportId",mHksosDetailBean.getData().getReport().getId());
				startActivity(intent);
			}
		});
		
		RxViewUtils.clicks(hk_user_sos_location_iv, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
			}
		});
	}
	
	@Override
	protected void initData() {
		// Both presenters get the activity twice; their results come back on this activity's
		// callback methods, such as onGetSOSDetail and onGetUserLocationSuccess.
		mHkGetUserLocationPresenter = new HKGetUserLocationPresenter(this, this);
		mLocationPresenter = new LocationPresenter(this, this);
		// The one-shot fix is requested before the AMap view exists; onLocationChanged
		// dereferences mAMAPView, which is created on the next line.
		initLocation();
		AMAPSettingAndCanvas(mSavedInstanceState);

		Intent intent = getIntent();
		if(intent!=null){
			// A missing "reportId" extra gives 0, and 0 is still passed to getEmergencyDetail.
			int mHelpId = intent.getIntExtra("reportId",0);
			tagStr = intent.getStringExtra("tag");
			mHkGetUserLocationPresenter.getEmergencyDetail(mHelpId);
		}
	}

	/**
	 * Can run twice for the same report, from onGetSOSDetail and again from onMapReady; each run
	 * resets the texts, repeats the status-driven requests and adds markers to whichever map then
	 * exists. The avatar load at the end runs even when response is null.
	 */
	private void showUI(HKSOSDetailBean response) {
		if(response!=null){
			mHksosDetailBean = response;
			// The status becomes the switch key; a status other than 0, 1, 3 or 4, for example 2,
			// changes no visibility and starts no extra lookup.
			tagStr = String.valueOf(response.getData().getReport().getStatus());
			hk_user_sos_name_tv.setText(response.getData().getReport().getFullName());
			// Builds the text as label, then report timezone, a space and the time in that
			// timezone.
			hk_user_sos_time_tv.setText(getString(R.string.Alarm_Time_more)+response.getData().getReport().getReportTimezone()+" "+response.getData().getReport().getCreateTimeByTimezone());
			hk_user_sos_location_tv.setText(getString(R.string.Alarm_Location_more)+(TextUtils.isEmpty(response.getData().getReport().getArea())?
					"":response.getData().getReport().getArea()));
			// Double.parseDouble throws on null as well as on non-numeric text, and both land in
			// the catch, which zeroes the pair so the check below reports no location.
			try{
				// 纬度
				mLatitude = Double.parseDouble(response.getData().getReport().getLatitude());
				// 经度
				mLongtude = Double.parseDouble(response.getData().getReport().getLongitude());
			}catch (Exception e){
				mLatitude = 0;
				mLongtude = 0;
			}finally {
				// In finally, so the status switch runs whether parsing succeeded or not;
				// markReleaseLocation in the cases below reads mLatitude and mLongtude, which are
				// already final here.
				switch (tagStr){
					// An active alarm hides the release time and asks for the user's live
					// position, which arrives through onGetUserLocationSuccess into
					// showUserLocation.
					case "0" :
						hk_user_sos_release_time_tv.setVisibility(View.GONE); // 隐藏解除警报时间
						mHkGetUserLocationPresenter.getUserLocation(response.getData().getReport().getUserId()); // 获取用户位置
                        break;
                    // A released alarm keeps the record row, hides unlock and call, shows the
                    // release time and marks where the alarm was released.
                    case "1" :
						hk_user_sos_unlock_ll.setVisibility(View.GONE); // 如果已经解除警报  隐藏解除警报按钮
						hk_user_sos_call_ll.setVisibility(View.GONE); // 如果已经解除警报  隐藏电话求助按钮
						hk_user_sos_release_time_tv.setVisibility(View.VISIBLE); // 展示解除警报时间
						hk_user_sos_release_time_tv.setText(getString(R.string.unlock_alarm_time_more)+response.getData().getReport().getReportOffTimezone()+" "+response.getData().getReport().getReportOffTimeByTimezone());
						markReleaseLocation(response);
                        break;
                    // Statuses 3 and 4 get the same treatment: every action row and the release
                    // time are hidden, and only the release point is marked.
                    case "3" :
						hk_user_sos_unlock_ll.setVisibility(View.GONE); // 隐藏解除警报按钮
						hk_user_sos_release_time_tv.setVisibility(View.GONE); // 隐藏解除警报时间
						hk_user_sos_call_ll.setVisibility(View.GONE); // 隐藏电话求助按钮
						hk_user_sos_record_ll.setVisibility(View.GONE); // 隐藏查看轨迹
						markReleaseLocation(response);
						break;
					case "4" :
						hk_user_sos_unlock_ll.setVisibility(View.GONE); // 隐藏解除警报按钮
						hk_user_sos_release_time_tv.setVisibility(View.GONE); // 隐藏解除警报时间
						hk_user_sos_call_ll.setVisibility(View.GONE); // 隐藏电话求助按钮
						hk_user_sos_record_ll.setVisibility(View.GONE); // 隐藏查看轨迹
						markReleaseLocation(response);
						break;
                }
			}
			// 有报警坐标时标记报警位置
			if(mLatitude !=0&&mLongtude!=0){
                locationUtils = LocationUtils.getLocationUtils(HKUserSOSLocationActivity.this);
                // The answer decides which map gets the alarm marker; the branch for the other map
                // is not drawn at all, and a failed check draws nothing.
                locationUtils.isInChinaWeb(mLatitude, mLongtude, new onISChinaCallback() {
                    @Override
                    public void onLocationIsChina() {
                        // 国内源
                        if(mAMap!=null){
                            final LatLng cmmonLatlong = new LatLng(mLatitude,mLongtude);
                            // The float casts keep about seven significant digits, so 31.2369123
                            // is sent as roughly 31.23691; the marker itself uses the
                            // double-precision LatLng made above.
                            mLocationPresenter.getAmapLocation((float) mLatitude, (float) mLongtude, new onAmapLocationDetailCallback() {
                                @Override
                                public void getAmapLocationDetailSuccess(String resultStr) {
                                    // Stores the raw address for later fallbacks, while the
                                    // snippet below gets the wrapped text from changeStr.
                                    fakeLocationStr = resultStr;
                                    // marker  点位置
                                    hk_user_sos_location_tv.setText(getString(R.string.Alarm_Location_more)+resultStr);
                                    String resultStrTwo = changeStr(resultStr);
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(cmmonLatlong);
                                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                            .decodeResource(getResources(), R.drawable.icon_red_map)));
                                    markerOption.title(getString(R.string.Alarm_Location));
                                    markerOption.snippet(TextUtils.isEmpty(resultStrTwo) ? "" : resultStrTwo);
                                    mAMap.addMarker(markerOption);
                                    // The AMap alarm view zooms to 14, while the Google branches
                                    // in this class zoom to 15.
                                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cmmonLatlong, 14));
                                }

                                @Override
                                public void getAmapLocationDetailFail() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onLocationISNOTChina() {
                        // Unlike the AMap branch, this one skips the address lookup, uses the
                        // report's area text as snippet and keeps Google's default marker icon.
                        if(mGoogleMap!=null){
                            final com.google.android.gms.maps.model.LatLng mGoogleMapMarkLatLng =
                                    new com.google.android.gms.maps.model.LatLng(mLatitude,mLongtude);
                            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                            markerOptions.position(mGoogleMapMarkLatLng);
                            markerOptions.title(getString(R.string.Alarm_Location));
                            markerOptions.snippet(TextUtils.isEmpty(response.getData().getReport().getArea())?
                                    "":response.getData().getReport().getArea());
                            mGoogleMap.addMarker(markerOptions);
                            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGoogleMapMarkLatLng, 15));
                        }
                    }

                    @Override
                    public void onLocationFail() {
                    }
                });
            }else{
                ToastUtils.Companion.showToast(HKUserSOSLocationActivity.this
                        ,getString(R.string.No_location_information));
            }
		}
		// The avatar URL comes from a shared-preference key, not from the report; while Glide
		// loads it the default head image shows.
		String userHeadImg = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_SOS_USER_IMAGE");
		if(!TextUtils.isEmpty(userHeadImg))
			Glide.with(HKUserSOSLocationActivity.this)
					.load(userHeadImg)
					.placeholder(R.drawable.icon_default_head)
					.into(hk_user_sos_head_iv);		
	}
	
	/**
	 * Requests one high-accuracy fix; setOnceLocation(true) means onLocationChanged is called for
	 * a single result rather than for repeated updates.
	 */
	private void initLocation() {
		mLocationClient = new AMapLocationClient(HKUserSOSLocationActivity.this);
		mLocationClient.setLocationListener(this);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setOnceLocation(true);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}
	
	@Override
	protected void onDestroy() {
		// AMAPDestory null-checks its fields, so on the Google path, where they were already
		// cleared, it does nothing here.
		AMAPDestory();
		if (mResultReceiver != null) {
			unregisterReceiver(mResultReceiver);
			mResultReceiver = null;
		}
		// The Google MapView was created by hand, so its onDestroy has to be forwarded here, and
		// the field is cleared afterwards.
		if (mGoogleMapView != null) {
			mGoogleMapView.onDestroy();
			mGoogleMapView = null;
		}
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
		super.onDestroy();
	}
	
	/**
	 * Builds the AMap view in code rather than from the layout; the view's onCreate gets the saved
	 * state before it is added to the container. The map language is "cn" when the app language is
	 * Chinese and "en" otherwise, and the my-location layer and on-map buttons are turned off.
	 */
	private void AMAPSettingAndCanvas(Bundle mSavedInstanceState) {
		mAMAPView = new MapView(HKUserSOSLocationActivity.this);
		mParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT
				, FrameLayout.LayoutParams.MATCH_PARENT);
		mAMAPView.onCreate(mSavedInstanceState);
		mapViewFl.addView(mAMAPView, mParams);
		if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese())
			mAMAPView.getMap().setMapLanguage("cn");
		else mAMAPView.getMap().setMapLanguage("en");
		mAMap = mAMAPView.getMap();
		mAMap.setOnCameraChangeListener(HKUserSOSLocationActivity.this);
		MyLocationStyle locationStyle = new MyLocationStyle();
		mAMap.setMyLocationStyle(locationStyle);
		mAMap.getUiSettings().setMyLocationButtonEnabled(false);
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		mAMap.setMyLocationEnabled(false);
	}
	
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}
	
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}
	
	/**
	 * Error code 0 means a usable fix: its coordinates are stored under the LATITUDE and LONGITUDE
	 * preference keys, and any country string other than the literal below, null included, moves
	 * the screen to Google maps. Error code 6 takes the same switch. Any other error is only
	 * logged, and the camera moves to a fixed point at zoom 11 only while isDenyOnceLocation is
	 * true.
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		
		this.mAMapLocation = aMapLocation;
		if (aMapLocation.getErrorCode() == 0) {
			isDenyOnceLocation = false;
			mAMAPView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
			aMapLocation.getCountry();
			String country = aMapLocation.getCountry();
			// 是否是中国地图
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE", (float) aMapLocation.getLatitude());
            MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LONGITUDE", (float) aMapLocation.getLongitude());
			if(!"中国".equals(country)){
				// The flag must be set before initGoogleMap, because onConnected checks it once
				// the connection comes up.
				isRequestGoogleMapInit = true;
				// Tearing AMap down here also destroys the location client that is delivering this
				// very callback and nulls mAMap, so later marker callbacks skip their AMap
				// branches.
				AMAPDestory();
				initGoogleMap();
			}
		} else {
			if(aMapLocation.getErrorCode()==6){// 如果是6报错   加载google地图
				isRequestGoogleMapInit = true;
				AMAPDestory();
				initGoogleMap();
			}else{
				isRequestGoogleMapInit = false;
				LogUtils.Companion.e(aMapLocation.getErrorInfo());
				LogUtils.Companion.e(aMapLocation.getErrorCode()+"");
				if (mAMap != null) {
					if (isDenyOnceLocation) {
						LatLng latLng = new LatLng(31.23691, 121.50109);
						mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
					}
				}
			}
		}
	}
	
	/**
	 * Removes the view from the container before destroying it, so the Google MapView can take the
	 * same slot. Each field is null-checked and cleared, so repeat calls do nothing.
	 */
	private void AMAPDestory() {
		if (mAMAPView != null) {
			mapViewFl.removeView(mAMAPView);
			mAMAPView.onDestroy();
			mAMAPView.destroyDrawingCache();
			mAMap = null;
			mAMAPView = null;
		}
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
	}

	@Override
	public void onGetUserLocationSuccess(HKUserLocationBean userLocationBean) {
		showUserLocation(userLocationBean);  // 展示用户实时位置
	}

	@Override
	public void onGetUserLocationFail() {

	}

	@Override
	public void onGetSOSDetail(HKSOSDetailBean response) {
		showUI(response);
	}

	@Override
	public void onGetSOSFail() {

	}

	/**
	 * Unlike showUI, this looks up the address first and only then asks whether the point is in
	 * China, so a failed address lookup means no current-location marker on either map. The AMap
	 * branch leaves the camera where it is; the Google branch moves it to this point at zoom 15.
	 */
	private void showUserLocation(HKUserLocationBean response) {
		String mDefaultLatitude = response.getData().getLatitude();
		String mDefaultLongitude = response.getData().getLongitude();
		double latitude = 0;
		double longtude = 0;
		try{
			latitude = Double.parseDouble(mDefaultLatitude);
			longtude = Double.parseDouble(mDefaultLongitude);
		}catch (Exception e){
			latitude = 0;
			longtude = 0;
		}finally {
			if(latitude!=0&&longtude!=0){// 经纬度为零时  不加载地图

				// latitude and longtude are reassigned in the catch, so they are not effectively
				// final and cannot be captured by the anonymous callbacks; these final float
				// copies can.
				final float finalLatitude = (float) latitude;
				final float finalLongtude = (float) longtude;
				mLocationPresenter.getAmapLocation((float) latitude, (float) longtude, new onAmapLocationDetailCallback() {
					@Override
					public void getAmapLocationDetailSuccess(String resultStr) {
						locationUtils = LocationUtils.getLocationUtils(HKUserSOSLocationActivity.this);
						locationUtils.isInChinaWeb(finalLatitude, finalLongtude, new onISChinaCallback() {
							@Override
							public void onLocationIsChina() {
								// 国内源
								if(mAMap==null)return;

								// AMap gets the wrapped address text, while the Google branch
								// below passes the raw text.
								String s = changeStr(resultStr);
								LatLng latlngTwo =  new LatLng(finalLatitude, finalLongtude);
								MarkerOptions markerOptionTwo= new MarkerOptions();
					        	markerOptionTwo.position(latlngTwo);
					        	markerOptionTwo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
					        			.decodeResource(getResources(), R.drawable.icon_current_location)));
					        	markerOptionTwo.title(getString(R.string.current_location_more_more));
								if(TextUtils.isEmpty(s)){
										fakeLocationStr = changeStr(fakeLocationStr);
        								markerOptionTwo.snippet(fakeLocationStr);
								}else markerOptionTwo.snippet(s);
								mAMap.addMarker(markerOptionTwo);
							}

							@Override
							public void onLocationISNOTChina() {
								if(mGoogleMap!=null){
									final com.google.android.gms.maps.model.LatLng mGoogleMapMarkLatLng =
											new com.google.android.gms.maps.model.LatLng(finalLatitude,finalLongtude);
									com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
									markerOptions.position(mGoogleMapMarkLatLng);
									markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.
											decodeResource(getResources(), R.drawable.icon_current_location)));
									markerOptions.title(getString(R.string.current_location_more_more));
									if(TextUtils.isEmpty(resultStr)){
										fakeLocationStr = changeStr(fakeLocationStr);
										markerOptions.snippet(fakeLocationStr);
									}else markerOptions.snippet(resultStr);
									mGoogleMap.addMarker(markerOptions);
									mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGoogleMapMarkLatLng, 15));
								}
							}

							@Override
							public void onLocationFail() {

							}
						});
					}

					@Override
					public void getAmapLocationDetailFail() {

					}
				});
			}else ToastUtils.Companion.showToast(HKUserSOSLocationActivity.this
						,getString(R.string.No_location_information));
		}
	}

	/**
	 * When the Play services check fails, the method simply returns; because AMap was already torn
	 * down, the container is then left with no map view.
	 */
	private void initGoogleMap() {
		if(mGoogleMapCheckUtils==null)
			mGoogleMapCheckUtils = new GoogleMapCheckUtils();
		if(!mGoogleMapCheckUtils.checkGooglePlaySerlvices(this))return;
		// connect() returns right away; the outcome arrives later through onConnected or
		// onConnectionFailed on this activity.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		// Only a fix outside China or error code 6 sets this flag. Other connections build no map
		// and register no receiver.
		if(isRequestGoogleMapInit){
			LogUtils.Companion.d("-google onConnected--");
			// The receiver listens for the GOOGLE_MAP_ADDRESS_RECEIVER action and is registered
			// before googleMarkLocation starts the address service, so a reply broadcast on that
			// action has a listener waiting.
			mResultReceiver = new AddressResultReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("GOOGLE_MAP_ADDRESS_RECEIVER");
			registerReceiver(mResultReceiver, filter);
			mGoogleMapView = new com.google.android.gms.maps.MapView(this);
			// The view is created after the activity has already started, so its onCreate and
			// onResume are invoked directly here.
			mGoogleMapView.onCreate(null);
			mGoogleMapView.onResume();
			mapViewFl.addView(mGoogleMapView, mParams);
			mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
				@SuppressLint("MissingPermission")
				@Override
				public void onMapReady(GoogleMap googleMap) {
					// Turning on the my-location layer needs location permission at runtime; the
					// annotation only silences the lint check.
					googleMap.setMyLocationEnabled(true);
					UiSettings mUiSettings = googleMap.getUiSettings();
					mUiSettings.setMyLocationButtonEnabled(false);
					mUiSettings.setZoomControlsEnabled(false);
					// mGoogleMap is assigned only here, so Google marker callbacks that arrive
					// earlier find null and draw nothing; a report that arrived earlier is shown
					// again now, so its markers land on this map.
					mGoogleMap = googleMap;
					googleMarkLocation();
					if (mHksosDetailBean != null) showUI(mHksosDetailBean);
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
		// Without a resolution, Play services shows its own error dialog; with one, the resolution
		// screen is started under request code 1212.
		if (!connectionResult.hasResolution()) {
			GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
			return;
		}
		try {
			connectionResult.startResolutionForResult(this, 1212);
		} catch (IntentSender.SendIntentException e) {
			LogUtils.Companion.d("Exception while starting resolution activity" + e);
		}
	}


	/**
	 * Returns unless the Google path was chosen and the map is ready, then goes on only when the
	 * fused provider reports a location available. The last location replaces the stored LATITUDE
	 * and LONGITUDE preferences and is wrapped in mAMapLocation, so the receiver has an object to
	 * write the address into.
	 */
	@SuppressLint("MissingPermission")
	private void googleMarkLocation() {
		if (!isRequestGoogleMapInit) return;

		if (mGoogleMap == null) return;

		LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
		if (locationAvailability != null && locationAvailability.isLocationAvailable()) {

			Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

			MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE", (float) location.getLatitude());
			MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LONGITUDE", (float) location.getLongitude());

			mAMapLocation = new AMapLocation(location);
			// When the report has already arrived, the alarm point gets this untitled marker and
			// then a titled one from the showUI replay in onMapReady; before that, the coordinates
			// are still 0 and this step is skipped.
			if (mLatitude != 0 && mLongtude != 0) {
				com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(mLatitude, mLongtude);
				mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng));
				com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15);
				mGoogleMap.moveCamera(cameraUpdate);
			}
			// The address lookup for the device position runs in FetchAddressIntentService and
			// gets the Location itself as an extra.
			Intent intent = new Intent(this, FetchAddressIntentService.class);
			intent.putExtra("GOOGLE_MAP_LATLNG_DATA_EXTRA", location);
			startService(intent);
		}
	}

	@Override
	public void onClick(View view) {

	}


	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
	}

	@Override
	public void onGetCityInfoSuccess(CountryInfoBean response) {
	}

	/**
	 * Non-static inner class so it can reach mAMapLocation; it reads the address under
	 * RESULT_DATA_KEY inside the GOOGLE_MAP_BUNDLE_EXTRA bundle.
	 */
	public class AddressResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getBundleExtra("GOOGLE_MAP_BUNDLE_EXTRA");

			String address = bundle.getString("RESULT_DATA_KEY");
			mAMapLocation.setAddress(address);

		}
	}

	/**
	 * Wraps an address for a marker snippet. Under 20 characters it is returned unchanged, and
	 * null or empty becomes "". At 20 or more a newline goes after the 15th character, so a
	 * 30-character address becomes 15 + "\n" + 15.
	 */
	private String changeStr(String s){
		if(!TextUtils.isEmpty(s)){
			// 地址超过20个字加换行符
			if(s.length()>=20){
				s = s.substring(0,15)+"\n"+s.substring(15,s.length());
			}
		}else s="";
		return s;
	}

	/**
	 * Uses the last-state coordinates when both strings are non-empty, and otherwise falls back to
	 * the alarm coordinates that showUI parsed just before the call. Latitude is held as float and
	 * longitude as double, then both go to float for the lookup and the markers. The address
	 * lookup runs first, and only its success leads to the China check and a marker.
	 */
	private void markReleaseLocation(final HKSOSDetailBean response){
		float mDefaultLatitude = 0;
		double mDefaultLongitude = 0;
		if(!TextUtils.isEmpty(response.getData().getReport().getLastStateLatitude())&&
				!TextUtils.isEmpty(response.getData().getReport().getLastStateLongitude())){
			// 使用解除警报时的经纬度
			mDefaultLatitude =
					(float) Double.parseDouble(response.getData().getReport().getLastStateLatitude());
			mDefaultLongitude = Double.parseDouble(response.getData().getReport().getLastStateLongitude());
		}else{
			mDefaultLatitude = (float) mLatitude;
			mDefaultLongitude = mLongtude;
		}
		final float finalLastStateLatitude = mDefaultLatitude;
		final float finalLastStateLongitude = (float) mDefaultLongitude;
		mLocationPresenter.getAmapLocation(mDefaultLatitude, finalLastStateLongitude
				, new onAmapLocationDetailCallback() {
					@Override
					public void getAmapLocationDetailSuccess(String resultStr) {
						String resultStrTwo = changeStr(resultStr);
						// The label shows the raw address, while the marker snippets use the
						// wrapped copy made just above.
						hk_user_sos_release_location_tv.setText(getString(R.string.unlock_alarm_location)+resultStr);

						locationUtils = LocationUtils.getLocationUtils(HKUserSOSLocationActivity.this);
						locationUtils.isInChinaWeb(finalLastStateLatitude, finalLastStateLongitude, new onISChinaCallback() {
							@Override
							public void onLocationIsChina() {
								// The AMap branch adds the marker without moving the camera; the
								// Google branch below also centres on the point at zoom 15.
								if(mAMap!=null){
									// 国内源
									final LatLng cmmonLatlong = new LatLng(finalLastStateLatitude, finalLastStateLongitude);
									MarkerOptions markerOption = new MarkerOptions();
									markerOption.position(cmmonLatlong);
									markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
											.decodeResource(getResources(), R.drawable.icon_current_location)));
									markerOption.title(getString(R.string.unlock_alarm_location));
									markerOption.snippet(TextUtils.isEmpty(resultStrTwo) ? "" : resultStrTwo);
									mAMap.addMarker(markerOption);
								}
							}

							@Override
							public void onLocationISNOTChina() {
								if(mGoogleMap!=null){
									final com.google.android.gms.maps.model.LatLng mGoogleMapMarkLatLng =
											new com.google.android.gms.maps.model.LatLng(finalLastStateLatitude,finalLastStateLongitude);
									com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
									markerOptions.position(mGoogleMapMarkLatLng);
									markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
											(getResources(), R.drawable.icon_current_location)));
									markerOptions.title(getString(R.string.unlock_alarm_location));
									// An empty lookup result falls back to the alarm-point address
									// kept in fakeLocationStr, wrapped again before use.
									if(TextUtils.isEmpty(resultStrTwo)){
										fakeLocationStr = changeStr(fakeLocationStr);
										markerOptions.snippet(fakeLocationStr);
									}else markerOptions.snippet(resultStrTwo);
									mGoogleMap.addMarker(markerOptions);
									com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGoogleMapMarkLatLng, 15);
									mGoogleMap.moveCamera(cameraUpdate);
								}
							}

							@Override
							public void onLocationFail() {

							}
						});
					}

					@Override
					public void getAmapLocationDetailFail() {

					}
				});
	}
}
