/*
 * Reverse-geocodes a Location passed in the start intent on the IntentService worker thread and
 * broadcasts a result string. On success the first address is saved through LocationUtils as the
 * current country data and its last address line is broadcast; on failure an error key is
 * broadcast instead. The result travels in a Bundle under RESULT_DATA_KEY, nested in the
 * GOOGLE_MAP_BUNDLE_EXTRA extra of a broadcast with the GOOGLE_MAP_ADDRESS_RECEIVER action.
 */
package com.zennedor.liuxue.feature.help.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.utils.LocationUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    public FetchAddressIntentService(String name) {
        super(name);
    }

    /**
     * No-argument constructor so Android can create the service itself; it passes the name for the
     * worker thread.
     */
    public FetchAddressIntentService () {
        this("AddressIntentService");
    }

    @SuppressLint("RestrictedApi")
    private void deliverResultToReceiver(String locationAddressResult) {
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_DATA_KEY", locationAddressResult);
        Intent intent = new Intent();
        intent.putExtra("GOOGLE_MAP_BUNDLE_EXTRA", bundle);
        intent.setAction("GOOGLE_MAP_ADDRESS_RECEIVER");
        BaseApplication.getmContext().sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //直接在这里实现逻辑，结果通知。
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // The caller must put a Location under GOOGLE_MAP_LATLNG_DATA_EXTRA; up to 5 candidate
        // addresses are requested from it below.
        Location location = intent.getParcelableExtra("GOOGLE_MAP_LATLNG_DATA_EXTRA");
        List<Address> addressList = null;
        String errorMessage = "";
        try {
            //拿到位置之后，需要将其反编译出国家名字和缩写，根据条件更新
            addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
        } catch (IOException ioException) {
            // On an I/O failure addressList stays null and this key becomes the broadcast result.
            errorMessage = "service_not_available";
            LogUtils.Companion.e("service_not_available");
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = "invalid_lat_long_used";
            LogUtils.Companion.e("invalid_lat_long_used");
        }
        // Null or empty results broadcast the key of the caught exception, or no_address_found
        // when nothing was thrown.
        if (addressList == null || addressList.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = "no_address_found";
                LogUtils.Companion.e("no_address_found");
            }
            deliverResultToReceiver(errorMessage);
        } else {
            Address address = addressList.get(0);
            LogUtils.Companion.e("FetchAddressIntentService--->" + address.getCountryCode() + address.getCountryName());
            LocationUtils.getLocationUtils(this).setLocationCountryData(address);

            String addressLine = address.getAddressLine(address.getMaxAddressLineIndex());
            LogUtils.Companion.e(addressLine);
            deliverResultToReceiver(addressLine);
        }

    }
}
