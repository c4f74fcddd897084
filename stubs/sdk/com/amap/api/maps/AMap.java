// Stand-in for the AMap (Gaode) 3D map SDK. The SDK's jar is served, but its map engine is native
// code: on the JVM camera moves are dropped and the my-location layer needs the unserved location
// SDK. This map keeps its camera and markers in fields a test can read; a camera move is reported
// to the camera listener at once. With my-location enabled, getMyLocation() is the position the
// AMap location stand-in has (AMapLocationClient.locate: the device's, or the test hook's).
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10);
    private OnCameraChangeListener cameraListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private String mapLanguage = "cn";
    private final Context context;

    AMap(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setMapLanguage(String language) {
        mapLanguage = language;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Location getMyLocation() {
        return myLocationEnabled ? AMapLocationClient.locate(context) : null;
    }

    /**
     * Takes a CameraPosition where the SDK takes a CameraUpdate, and no animation runs between the
     * two listener calls.
     */
    public void moveCamera(CameraPosition update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Returns nothing, unlike the SDK, which returns the Marker it adds; the options are kept as
     * given.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
