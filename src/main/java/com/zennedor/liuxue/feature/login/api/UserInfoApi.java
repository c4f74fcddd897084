/*
 * Retrofit interface for user endpoints. One GET returns the user record for the X-TOKEN header
 * value, and two GETs return paged notice lists driven by the page and pageSize query values. Each
 * call runs only when its Observable is subscribed. UserInfoPresenter calls the login method.
 */
package com.zennedor.liuxue.feature.login.api;

import com.zennedor.liuxue.feature.home.bean.MessageListBean;
import com.zennedor.liuxue.feature.home.bean.MessageNewListBean;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UserInfoApi {
    /**
     * 获取用户信息
     */
    @GET("/app/user/getUserInfo.json")
    Observable<UserInfoBean> login(@Header("X-TOKEN") String token);

    /**
     * 获取消息列表
     */
    @GET("/app/user/get_notice_list.json")
    Observable<MessageListBean> getNoticeList(@Header("X-TOKEN") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取新消息列表
     */
    @GET("/app/user/get_new_notice_list.json")
    Observable<MessageNewListBean> getNewNoticeList(@Header("X-TOKEN") String token, @Query("page") int page, @Query("pageSize") int pageSize);
}
