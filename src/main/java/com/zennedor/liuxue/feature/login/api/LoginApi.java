/*
 * Retrofit interface for the account endpoints: splash image, version check, login, sending and
 * checking SMS codes for both signup and password recovery, account creation and password reset.
 * Every method takes an X-TOKEN header value and returns an RxJava Observable of a response bean,
 * so no request is sent until a caller subscribes. LoginPresenter drives most of these calls.
 * Query parameters are appended to the URL, and the form-encoded methods put only the password
 * into the request body.
 */
package com.zennedor.liuxue.feature.login.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.login.bean.LoginBean;
import com.zennedor.liuxue.feature.main.bean.AppVersionBean;
import com.zennedor.liuxue.feature.main.bean.SplashBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {


    /**
     * 启动页广告
     */
    @GET("/app/portal/loading_page/get.json")
    Observable<SplashBean> getSplashImage(@Header("X-TOKEN") String token);

    /**
     * 获取app版本信息
     */
    @GET("/app/version/version_check.json")
    Observable<AppVersionBean> getAppVersion(@Header("X-TOKEN") String token,@Query("platform") int platform);

    /**
     * 登录接口
     *
     * @param username 用户名
     * @param psw      密码
     */
    @FormUrlEncoded
    @POST("/app/login/login.json")
    Observable<LoginBean> login(@Header("X-TOKEN") String token, @Query("username") String username,
                                @Field("password") String psw);

    /**
     * 发送验证码
     *
     * @param cellPhone 电话
     */
    @POST("/app/signup/sendCode.json")
    Observable<BaseBean> sendActMessage(@Header("X-TOKEN") String token, @Query("cellphone") String cellPhone,
                                        @Query("countryCode") String countryCode, @Query("invitationCode") String invitationCode);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("/app/signup/create.json")
    Observable<LoginBean> createAccount(@Header("X-TOKEN") String token, @Query("cellphone") String cellphone,
                                        @Query("code") String code, @Query("countryCode") String countryCode, @Query("invitationCode") String invitationCode,
                                        @Field("password") String password);

    /**
     * 检查验证码接口
     *
     * @param cellphone 电话
     */
    @POST("/app/signup/checkCode.json")
    Observable<BaseBean> checkCode(@Header("X-TOKEN") String token, @Query("cellphone") String cellphone,
                                   @Query("code") String code);

    /**
     * 找回密码发送验证码
     */
    @POST("/app/findpwd/sendCode.json")
    Observable<BaseBean> sendFindActMessage(@Header("X-TOKEN") String token, @Query("cellphone") String cellphone,
                                            @Query("countryCode") String countryCode);

    /**
     * 找回密码检查验证码接口
     */
    @POST("/app/findpwd/checkCode.json")
    Observable<BaseBean> findCheckCode(@Header("X-TOKEN") String token, @Query("cellphone") String cellphone, @Query
            ("verificationCode") String verificationCode);

    /**
     * 找回密码重置密码接口
     */
    @FormUrlEncoded
    @POST("/app/findpwd/resetPwd.json")
    Observable<LoginBean> findAccountReset(@Header("X-TOKEN") String token, @Query("verificationCode") String verificationCode,
                                           @Field("password") String password);

}
