/*
 * Declares the news-list request as a Retrofit GET that returns an RxJava Observable; the caller
 * sends the session token as the X-TOKEN header and "cn" or "en" as the language query.
 */
package com.zennedor.liuxue.feature.info.api;

import com.zennedor.liuxue.feature.info.bean.InfoItemBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the news tab: the company's news items in the given language.
 */
public interface InfoApi {

    @GET("/app/news/company_news_list.json")
    Observable<InfoItemBean> getCompanyNewsList(@Header("X-TOKEN") String token,
                                                @Query("language") String language);
}
