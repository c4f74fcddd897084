/*
 * Provides one lazily built Retrofit proxy per backend API, plus a connectivity check. Each getter
 * builds its proxy on the first call and caches it in a static field, so later calls reuse it.
 * Every proxy is built by INIT_NETWORK. That method creates a fresh OkHttpClient with body logging
 * and fixed timeouts, and shares one Gson converter and one RxJava2 call adapter. Two proxies use
 * maps.googleapis.com and one uses restapi.amap.com. The rest use the app's own server.
 */
package com.zennedor.liuxue.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.feature.help.api.CountryInfoApi;
import com.zennedor.liuxue.feature.help.api.GoogleSearchAPI;
import com.zennedor.liuxue.feature.home.api.HomeApi;
import com.zennedor.liuxue.feature.info.api.InfoApi;
import com.zennedor.liuxue.feature.live.api.LiveApi;
import com.zennedor.liuxue.feature.login.api.LoginApi;
import com.zennedor.liuxue.feature.login.api.UserInfoApi;
import com.zennedor.liuxue.feature.mine.api.MemberApi;
import com.zennedor.liuxue.feature.my_house_keeper.api.GoogleLocationApi;
import com.zennedor.liuxue.feature.my_house_keeper.api.HKApi;
import com.zennedor.liuxue.feature.my_house_keeper.api.LocationApi;
import com.zennedor.liuxue.feature.order.api.OrderApi;
import com.zennedor.liuxue.feature.product.api.ProductAgreementApi;
import com.zennedor.liuxue.feature.product.api.ProductInfoApi;
import com.zennedor.liuxue.feature.vedio.api.TSApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    /**
     * One Gson converter instance is shared by every Retrofit built here, so all APIs map JSON
     * bodies the same way.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();

    /**
     * Shared RxJava2 adapter, so the API interfaces can declare RxJava return types instead of
     * plain Call objects.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    /**
     * Cached proxies stay null until their getter first runs, and nothing here ever resets them.
     */
    private static GoogleLocationApi googleLocationApi;
    private static TSApi tsApi;
    private static LocationApi locationApi;
    private static GoogleSearchAPI googleSearchAPI;
    private static HKApi hkApi;
    private static HomeApi homeApi;
    private static MemberApi memberApi;
    private static LiveApi liveApi;
    private static OrderApi orderApi;
    private static UserInfoApi userInfoApi;
    private static LoginApi loginApi;
    private static InfoApi infoApi;
    private static CountryInfoApi countryInfoApi;
    private static ProductInfoApi productInfoApi;
    private static ProductAgreementApi productAgreementApi;

    /**
     * The first call pays for building a whole OkHttpClient and Retrofit instance; every later
     * call returns the cached proxy.
     */
    public static GoogleLocationApi getGoogleLocationDetail() {
        if (googleLocationApi == null) {
            googleLocationApi = INIT_NETWORK("https://maps.googleapis.com")
                    .create(GoogleLocationApi.class);
        }
        return googleLocationApi;
    }

    public static TSApi getTsApi() {
        if (tsApi == null) {
            tsApi = INIT_NETWORK("http://app.server.example/")
                    .create(TSApi.class);
        }
        return tsApi;
    }

    public static LocationApi getLocationDetail() {
        if (locationApi == null) {
            locationApi = INIT_NETWORK("https://restapi.amap.com")
                    .create(LocationApi.class);
        }
        return locationApi;
    }

    /**
     * Uses the same host as getGoogleLocationDetail, but gets its own Retrofit and OkHttpClient
     * because each getter calls INIT_NETWORK separately.
     */
    public static GoogleSearchAPI getHelpApi() {
        if (googleSearchAPI == null) {
            googleSearchAPI = INIT_NETWORK("https://maps.googleapis.com")
                    .create(GoogleSearchAPI.class);
        }
        return googleSearchAPI;
    }

    /**
     * This getter and the ones below all target the app server base address, yet each still gets a
     * separate client.
     */
    public static HKApi getHkApi() {
        if (hkApi == null) {
            hkApi = INIT_NETWORK("http://app.server.example/").create(HKApi.class);
        }
        return hkApi;
    }

    public static HomeApi getHomeApi() {
        if (homeApi == null) {
            homeApi = INIT_NETWORK("http://app.server.example/").create(HomeApi.class);
        }
        return homeApi;
    }

    public static MemberApi getMemberApi() {
        if (memberApi == null) {
            memberApi = INIT_NETWORK("http://app.server.example/").create(MemberApi.class);
        }
        return memberApi;
    }

    public static LiveApi getLiveApi() {
        if (liveApi == null) {
            liveApi = INIT_NETWORK("http://app.server.example/").create(LiveApi.class);
        }
        return liveApi;
    }

    public static OrderApi getUserOrderApi() {
        if (orderApi == null) {
            orderApi = INIT_NETWORK("http://app.server.example/").create(OrderApi.class);
        }
        return orderApi;
    }

    public static UserInfoApi getUserInfoApi() {
        if (userInfoApi == null) {
            userInfoApi = INIT_NETWORK("http://app.server.example/").create(UserInfoApi.class);
        }
        return userInfoApi;
    }

    public static LoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = INIT_NETWORK("http://app.server.example/").create(LoginApi.class);
        }
        return loginApi;
    }

    public static InfoApi getInfoApi() {
        if (infoApi == null) {
            infoApi = INIT_NETWORK("http://app.server.example/").create(InfoApi.class);
        }
        return infoApi;
    }

    public static CountryInfoApi getCountryInfoApi() {
        if (countryInfoApi == null) {
            countryInfoApi = INIT_NETWORK("http://app.server.example/").create(CountryInfoApi.class);
        }
        return countryInfoApi;
    }

    public static ProductInfoApi getProductInfoApi() {
        if (productInfoApi == null) {
            productInfoApi = INIT_NETWORK("http://app.server.example/").create(ProductInfoApi.class);
        }
        return productInfoApi;
    }

    public static ProductAgreementApi getProductAgreementApi() {
        if (productAgreementApi == null) {
            productAgreementApi = INIT_NETWORK("http://app.server.example/").create(ProductAgreementApi.class);
        }
        return productAgreementApi;
    }


    /**
     * 判断网络是否可用
     */
    public static Boolean isNetworkReachable(Context context){
        // If getSystemService yields null, the NullPointerException from the next call is caught
        // below, so the result is false rather than a crash.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo current = cm.getActiveNetworkInfo();
            // A null active network means there is no connection at all, so the answer is false.
            if (current == null) {
                return false;
            }
            return (current.isAvailable());
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Each call builds a new OkHttpClient, so every API proxy has its own connection pool and
     * interceptor chain.
     */
    private static Retrofit INIT_NETWORK(String address) {
        // System property liuxue.server (e.g. "http://127.0.0.1:8080/") replaces scheme and host of every client.
        String server = System.getProperty("liuxue.server");
        if (server != null) address = server.replaceAll("/+$", "") + address.replaceFirst("^\\w+://[^/]*", "");
        MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor(new MyHttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.Companion.d(message);
            }
        });
        // BODY level sends each request and response, including bodies, to LogUtils debug output.
        loggingInterceptor.setLevel(MyHttpLoggingInterceptor.Level.BODY);

        // Connect and read time out after 40 s and write after 20 s. Because
        // retryOnConnectionFailure is false, a failed connection reaches the caller instead of
        // being retried quietly.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();

        // Retrofit rejects an address that is not a valid HTTP URL, so a malformed override
        // property makes this builder throw.
        return new Retrofit.Builder().client(okHttpClient)
                .baseUrl(address)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

}
