/*
 * Background service that uploads the device position through UploadLocationPresenter. One second
 * after creation it asks the system LocationManager for updates, and retries every 10 s while no
 * provider or location permission is available. The first system fix is checked with isInChinaWeb.
 * Inside China it starts an AMap client that uploads every AMap fix. Outside China the system
 * fixes themselves are uploaded. onDestroy cancels the retry, the system updates and the AMap
 * client.
 */
package com.zennedor.liuxue.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.feature.home.persenter.UploadLocationPresenter;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;
import com.zennedor.liuxue.utils.LocationUtils;

import java.util.List;

public class UploadLocationService extends Service {

    /**
     * Created when the service is instantiated, so it uses that thread's looper; the retry
     * runnable is posted to it.
     */
    private Handler locationHandler = new Handler();

    /**
     * Shared retry task. Permission and provider failures post it again, and any fix or enabled
     * provider cancels it.
     */
    private Runnable upLocationRunnable;

    private UploadLocationPresenter uploadLocationPresenter;

    /**
     * true means the next system fix must decide which source to use. It is cleared before the
     * async check and set again if that check fails.
     */
    private boolean isFirstInit = true;                         //是否第一次启动上传

    private AMapLocationListener mAmapLocationListener;         //高德监听地址

    private LocationListener mLocationListener;

    private AMapLocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter is built with a null second argument, and uploads go through it as
        // latitude and longitude strings.
        uploadLocationPresenter = new UploadLocationPresenter(getApplicationContext(), null);

        upLocationRunnable = () -> {
            doUpLoadLocation();
        };

        // The first attempt runs 1 s after creation rather than straight away.
        locationHandler.postDelayed(upLocationRunnable, 1000);

        // Every AMap fix is uploaded unchanged, with no filtering.
        mAmapLocationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                LogUtils.Companion.d("UploadLocation--onLocationChanged-AmapBeginLocation-onLocationChanged->"
                        + String.valueOf(amapLocation.getLatitude()) + "---->" + String.valueOf(amapLocation.getLongitude()));

                //中国
                double tempLatitude = amapLocation.getLatitude();

                double tempLongitude = amapLocation.getLongitude();

                if (uploadLocationPresenter != null) {
                    uploadLocationPresenter.upLoadLocation(String.valueOf(tempLatitude), String.valueOf(tempLongitude));
                }

            }
        };

        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtils.Companion.d("UploadLocation--onLocationChanged--->");

                double tempLongitude = location.getLongitude();

                double tempLatitude = location.getLatitude();

                // The flag is cleared before the network check returns, so fixes arriving
                // meanwhile take the else branch instead of starting a second check.
                if (isFirstInit) {

                    isFirstInit = false;
                    LocationUtils.getLocationUtils(UploadLocationService.this).isInChinaWeb(tempLatitude, tempLongitude, new onISChinaCallback() {
                        @Override
                        public void onLocationIsChina() {

                            // In China, AMap takes over uploading, and system fixes are no longer
                            // uploaded by this listener.
                            AmapBeginLocation();
                        }

                        @Override
                        public void onLocationISNOTChina() {

                            if (uploadLocationPresenter != null) {
                                uploadLocationPresenter.upLoadLocation(String.valueOf(tempLatitude), String.valueOf(tempLongitude));
                            }
                        }

                        @Override
                        public void onLocationFail() {
                            // A failed check re-arms the first-fix path, so the next system fix
                            // tries again.
                            isFirstInit = true;
                        }
                    });
                } else {

                    // Later fixes are uploaded only when outside China; inside China nothing is
                    // done here.
                    LocationUtils.getLocationUtils(UploadLocationService.this).isInChinaWeb(tempLatitude, tempLongitude, new onISChinaCallback() {
                        @Override
                        public void onLocationIsChina() {

                        }

                        @Override
                        public void onLocationISNOTChina() {
                            if (uploadLocationPresenter != null) {
                                uploadLocationPresenter.upLoadLocation(String.valueOf(tempLatitude), String.valueOf(tempLongitude));
                            }
                        }

                        @Override
                        public void onLocationFail() {
                        }
                    });
                }

                // Once any fix arrives, the pending retry is no longer needed.
                if (locationHandler != null && upLocationRunnable != null) {
                    locationHandler.removeCallbacks(upLocationRunnable);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.Companion.d("UploadLocation--onStatusChanged--->");
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.Companion.d("UploadLocation--onProviderEnabled--->");
                // Cancel any queued retry first so the request below does not run twice.
                if (locationHandler != null && upLocationRunnable != null) {
                    locationHandler.removeCallbacks(upLocationRunnable);
                }
                doUpLoadLocation();
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.Companion.d("UploadLocation--onProviderDisabled--->");
            }
        };
    }

    private void doUpLoadLocation() {

        LogUtils.Companion.d("UploadLocation--doUpLoadLocation--->");

        // A NullPointerException from beginLocation, for example a null LocationManager in
        // judgeProvider, is only printed, and no retry is scheduled.
        try {
            //定位
            beginLocation();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

    }

    /**
     * 高德定位
     */
    private void AmapBeginLocation() {
        LogUtils.Companion.d("UploadLocation--onLocationChanged-AmapBeginLocation");
        // Each call makes a new client; the field keeps only the latest, and that is the one
        // onDestroy stops.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mAmapLocationListener);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        // High-accuracy mode with a 15000 ms interval and no cache means each fix is freshly
        // measured every 15 s.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(15000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        LogUtils.Companion.d("UploadLocation--onLocationChanged-startLocation");
    }

    /**
     * 系统定位
     */
    public void beginLocation() {

        //1.获取LocationManager
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        //2. 通过listener获取当前位置坐标
        //判断provider是否有效
        String provider = judgeProvider(manager);
        // A null provider means neither network nor GPS is enabled, so the request is retried in
        // 10 s.
        if (provider != null) {
            //3.权限检查

            if (ActivityCompat.checkSelfPermission(UploadLocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(UploadLocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.Companion.d("UploadLocation--不停到轮训请求--没有权限-->");
                locationHandler.postDelayed(upLocationRunnable, 10000);
                return;
            }

            if (manager != null) {
                // Updates arrive at most every 10000 ms, with a 0 m minimum distance, so even a
                // stationary device keeps reporting.
                manager.requestLocationUpdates(provider, 10000, 0, mLocationListener);
            }
        } else {
            LogUtils.Companion.d("UploadLocation--不停到轮训请求-provider == null-->");
            locationHandler.postDelayed(upLocationRunnable, 10000);
        }
    }


    /**
     * Only enabled providers are considered. Network is preferred over GPS, and null is returned
     * when neither is enabled.
     */
    private String judgeProvider(LocationManager manager) {
        List<String> prodiverList = manager.getProviders(true);
        if (prodiverList.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverList.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three location sources are released so no callback outlives the service.
        if (locationHandler != null && upLocationRunnable != null) {
            locationHandler.removeCallbacks(upLocationRunnable);
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && mLocationListener != null) {
            manager.removeUpdates(mLocationListener);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only when started.
        return null;
    }
}
