/*
 * Declares Retrofit calls to the Amap reverse-geocoding endpoint, which turns a location string
 * into address data. The caller supplies the output format, key, radius and extensions.
 */
package com.zennedor.liuxue.feature.my_house_keeper.api;

import com.zennedor.liuxue.feature.my_house_keeper.bean.AmapIsCHINALocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.AmapLocationBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {

    //高德地址信息获取
    @GET("/v3/geocode/regeo")
    Observable<AmapLocationBean> getAmapLocationDetail(@Query("output") String output, @Query("location") String location,
                                                       @Query("key") String key, @Query("radius") int radius,
                                                       @Query("extensions") String extensions);

    /**
     * Hits the same regeo path with the same parameters as getAmapLocationDetail but parses into
     * AmapIsCHINALocationBean. This lets one kind of response be read through a different bean
     * shape.
     */
    @GET("/v3/geocode/regeo")
    Observable<AmapIsCHINALocationBean> getAmapLocationISChina(@Query("output") String output, @Query("location") String location,
                                               @Query("key") String key, @Query("radius") int radius,
                                               @Query("extensions") String extensions);
}
