/*
 * Retrofit service that asks the backend for country information about a latitude/longitude pair.
 * It sends a token in the X-TOKEN header and emits the parsed bean as an RxJava Observable.
 */
package com.zennedor.liuxue.feature.help.api;

import com.zennedor.liuxue.feature.help.bean.CountryInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CountryInfoApi {
    @GET("/app/portal/get_country_info.json")
    Observable<CountryInfoBean> getCountryInfo(@Header("X-TOKEN") String token, @Query("latitude") String latitude, @Query("longitude") String longitude);

}
