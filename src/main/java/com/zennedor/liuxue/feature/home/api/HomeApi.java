/*
 * Declares the home feature's HTTP endpoints as a Retrofit service interface. Retrofit generates
 * the implementation and turns each method into a request on its annotated path. The returned
 * RxJava Observable emits the response body converted to the named bean. Every method sends the
 * caller's token in the X-TOKEN header, and each @Query argument is appended to the URL as a query
 * parameter, including on the single POST. Latitude and longitude are Strings, so callers format
 * them before the call. Each path starts with a slash, so it resolves from the host root of the
 * base URL.
 */
package com.zennedor.liuxue.feature.home.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.home.bean.ClassDetailBean;
import com.zennedor.liuxue.feature.home.bean.ClassTypeRequestBean;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.bean.HomeInfoDetailBean;
import com.zennedor.liuxue.feature.home.bean.HomeNewBean;
import com.zennedor.liuxue.feature.home.bean.HomePaddingTimeBean;
import com.zennedor.liuxue.feature.home.bean.HotClassRequestBean;
import com.zennedor.liuxue.feature.home.bean.TeacherDetailBean;
import com.zennedor.liuxue.feature.home.bean.TeacherRequestBean;
import com.zennedor.liuxue.feature.home.bean.WeatherBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The interface holds no state; each call returns a new Observable, and Retrofit sends the request
 * only when that Observable is subscribed.
 */
public interface HomeApi {

    /**
     * Fetches one hot class by id; the reply's data object is ClassDetailBean.DataBean, with the
     * class and teacher fields inline.
     */
    @GET("/app/class/hot_class/info.json")
    Observable<ClassDetailBean> getClassDetail(@Header("X-TOKEN") String token,
                                               @Query("id") int id);

    /**
     * Takes no paging or filter arguments, so the full class type list arrives in one reply;
     * ClassTypeRequestCallback later receives it with a map of grouped lists.
     */
    @GET("/app/class/class_type/get_list.json")
    Observable<ClassTypeRequestBean> getClassTypeList(@Header("X-TOKEN") String token);

    /*
     *  Home
     * */
    @GET("/app/ui/all.json")
    Observable<HomeDataBean> getHomeAllData(@Header("X-TOKEN") String token);

    /*
     *  Order
     * */
    @GET("/app/order/page_paying_order.json")
    Observable<HomePaddingTimeBean> getHomePaddingRemaingTime(@Header("X-TOKEN") String token);

    /*
     *  新版 Order
     * */
    @GET("/app/order/page_paying_order_new.json")
    Observable<HomePaddingTimeBean> getHomePaddingRemaingTimeNew(@Header("X-TOKEN") String token);

    /*
     *  Course
     * */
    @GET("/app/class/hot_class/list.json")
    Observable<HotClassRequestBean> getHotClassList(@Header("X-TOKEN") String token,
                                                    @Query("name") String name,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize);

    /**
     * Read only as the bare BaseBean, so callers see no list payload through this type.
     */
    @GET("/app/class/class/list.json")
    Observable<BaseBean> getList(@Header("X-TOKEN") String token);

    /*
     *  News
     * */
    @GET("/app/news/news_detail.json")
    Observable<HomeInfoDetailBean> getNewsDetail(@Header("X-TOKEN") String token,
                                                 @Query("language") String language,
                                                 @Query("newsId") int newsId);

    @GET("/app/news/news_list.json")
    Observable<HomeNewBean> getNewsList(@Header("X-TOKEN") String token,
                                        @Query("language") String language,
                                        @Query("newsTypeId") int newsTypeId);

    /*
     *  Teacher
     * */
    @GET("/app/class/teacher/info.json")
    Observable<TeacherDetailBean> getTeacherDetail(@Header("X-TOKEN") String token,
                                                   @Query("id") int id);

    /**
     * Paged like getHotClassList: page and pageSize go out as query values, and
     * TeacherRequestBean's page, perPage, totalPage and totalSum come back with the rows.
     */
    @GET("/app/class/teacher/list.json")
    Observable<TeacherRequestBean> getTeacherList(@Header("X-TOKEN") String token,
                                                  @Query("name") String name,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);
    /*
     *  Weather
     */

    @GET("/app/portal/get_weather_info.json")
    Observable<WeatherBean> getWeatherInfo(@Header("X-TOKEN") String token,
                                           @Query("lang") String lang,
                                           @Query("latitude") String latitude,
                                           @Query("longitude") String longitude);

    /*
     *  Location
     * */
    @POST("/app/user/location.json")
    Observable<BaseBean> upLoadLocation(@Header("X-TOKEN") String token,
                                        @Query("latitude") String latitude,
                                        @Query("longitude") String longitude);
}
