/*
 * Declares the Retrofit endpoints for member features, each returning an RxJava Observable and
 * sending the token in the X-TOKEN header. The calls fetch the rights list, upload an avatar,
 * reset the password and add user info.
 */
package com.zennedor.liuxue.feature.mine.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.mine.bean.MemberRightListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The avatar goes as a multipart part and the new password as the form field "newpwd". User info
 * is sent as query parameters on a POST, one per map entry.
 */
public interface MemberApi {

    /**
     * 会员权益
     */
    @GET("/app/user/member_service_list.json")
    Observable<MemberRightListBean> getMemberServiceList(@Header("X-TOKEN") String token);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/app/user/upload_avatar.json")
    Observable<BaseBean> uploadUserImage(@Header("X-TOKEN") String token, @Part MultipartBody.Part file);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/app/user/reset_password.json")
    Observable<BaseBean> modifyPassword(@Header("X-TOKEN") String token, @Field("newpwd") String newpwd);

    /**
     * 用户添加信息
     */
    @POST("/app/user/addUserInfo.json")
    Observable<BaseBean> uploadUserInfo(@Header("X-TOKEN") String token, @QueryMap Map<String,Object> map);
}
