/*
 * Declares one Retrofit endpoint for Google reverse geocoding. It sends a latlng string and an API
 * key, and emits the parsed GoogleLocationBean.
 */
package com.zennedor.liuxue.feature.my_house_keeper.api;

import com.zennedor.liuxue.feature.my_house_keeper.bean.GoogleLocationBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleLocationApi {
    @GET("/maps/api/geocode/json")
        Observable<GoogleLocationBean> getGoogleLocationDetail(
            @Query("latlng") String latlng,
            @Query("key") String key);
}
