/*
 * Retrofit service for a reverse-geocoding request that sends a location string and an API key as
 * query parameters, leaving the JSON response as an untyped Object.
 */
package com.zennedor.liuxue.feature.help.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleSearchAPI {
    @GET("/maps/api/geocode/json")
    Observable<Object> searchCounty(@Query("latlng") String location, @Query("key") String key);
}
