/*
 * Declares as Retrofit service methods the HTTP endpoints behind these features: servant-side ones
 * under /app/servant, and user-side ones under /app/appointment, /app/safety, /app/user and
 * /app/portal. They cover customers, messages, SOS reports, appointments, cancellations, safety
 * assessments, city selection, alarms and push-token registration. Each method maps to one
 * request, and the returned RxJava Observable emits the response parsed into the named bean. The
 * interface holds no state: the session token travels with each call in the X-TOKEN header. List
 * calls page through results with page and pageSize, and most changing calls also pass a timezone
 * string.
 */
package com.zennedor.liuxue.feature.my_house_keeper.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKAlarmDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKINFOBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKMessageListBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSListBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserLocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafeAssessmentListBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyCustomer;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyDetailBean;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.bean.MyUserCancelBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HKApi {

    //获取HK用户列表
    @GET("/app/servant/customer.json")
    Observable<HKUserBean> getHKUserList(@Header("X-TOKEN") String token, @Query("name") String name,
                                         @Query("page") int page, @Query("pageSize") int pagesize);

    //获取个人资料
    @GET("/app/servant/info.json")
    Observable<HKINFOBean> getHKInfo(@Header("X-TOKEN") String token);

    //获取当前HK用户所在位置
    @GET("/app/servant/customer_location.json")
    Observable<HKUserLocationBean> getUserLocation(@Header("X-TOKEN") String token, @Query("userId") int userId);

    //获取Hk消息列表
    @GET("/app/servant/message/list.json")
    Observable<HKMessageListBean> getHKMessageList(@Header("X-TOKEN") String token, @Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    //获取 SOS 报警列表
    @GET("/app/servant/emergency/reports.json")
    Observable<HKSOSListBean> getHKSOSList(@Header("X-TOKEN") String token, @Query("page") int page,
                                           @Query("pageSize") int pageSize, @Query("status") int status);

    //获取SOS详情
    @GET("/app/servant/emergency/detail.json")
    Observable<HKSOSDetailBean> getEmergencyDetail(@Header("X-TOKEN") String token,
                                                   @Query("reportId") int reportId);

    //HK解除报警
    @POST("/app/servant/emergency/set_off.json")
    Observable<BaseBean> unlockAlarm(@Header("X-TOKEN") String token, @Query("emergencyReportId") int emergencyReportId,
                                      @Query("offMsg") String offMsg, @Query("timezone") String timezone);

    //HK添加消息信息
    @POST("/app/servant/appointment/add_additional.json")
    Observable<BaseBean> hkAddMessage(@Header("X-TOKEN") String token, @Query("appointmentId") int appointmentId,
                                      @Query("content") String content, @Query("timezone") String timezon);

    //HK驳回取消预约
    @POST(" /app/servant/appointment/check.json")
    Observable<BaseBean> HKPadding(@Header("X-TOKEN") String token,
                                   @Query("cancelRequestId") int cancelRequestId, @Query("checkReason") String checkReason,
                                   @Query("checkResult") int checkResult, @Query("timezone") String timezon);

    //HK获告警详情
    @GET("/app/servant/emergency/detail.json")
    Observable<HKAlarmDetailBean> getAlarmDetail(@Header("X-TOKEN") String token, @Query("reportId") int reportId);



    /*
     *HK服务管理接口
     */

    //服务个管历史用户列表
    @GET("/app/servant/user_select.json")
    Observable<HKHistoryUserListBean> getHKUserHistoryList(@Header("X-TOKEN") String token, @Query("name") String name,
                                                           @Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") int userId);


    //HK预约服务
    @POST("/app/servant/appointment/add.json")
    Observable<BaseBean> doHKReserveService(@Header("X-TOKEN") String token,
                                            @Query("appointDate") String appointDate, @Query("appointmentId") int appointmentId,
                                            @Query("cityId") int cityId, @Query("isSelf") int isSelf, @Query("orderUserServiceIds") String ids,
                                            @Query("relation") String relation, @Query("remark") String remark,
                                            @Query("serveCellphone") String serveCellphone, @Query("serveFirstName") String serveFirstName,
                                            @Query("serveLastName") String serveLastName, @Query("servePhoneCountryCode") String servePhoneCountryCode,
                                            @Query("timezone") String timezone, @Query("userId") int userId);

    //HK获取预约列表
    @GET("/app/servant/appointment/list.json")
    Observable<MyServiceListBean> getResercedServiceList(@Header("X-TOKEN") String token,
                                                         @Query("page") int page, @Query("pageSize") int pageSize);

    //HK获取服务详情
    @GET("/app/servant/appointment/detail.json")
    Observable<MyServiceDetailBean> getHKServiceDetail(@Header("X-TOKEN") String token, @Query("appointmentId") int appointmentId);

    //HK取消服务订单
    @POST("/app/servant/appointment/cancel.json")
    Observable<BaseBean> HKCancelService(@Header("X-TOKEN") String token, @Query("appointmentId") int appointmentId,
                               @Query("reason") String reason, @Query("timezone") String timezone);

    //HK完成服务订单
    @POST("/app/servant/appointment/complete.json")
    Observable<BaseBean> HKFinishService(@Header("X-TOKEN") String token, @Query("appointmentId") int appointmentId,
                                         @Query("content") String content, @Query("timezone") String timezone, @Query("useCount") int useCount);

    //HK获取取消请求详情
    @GET("/app/servant/cancel_detail.json")
    Observable<MyServiceDetailBean> getHKCancelDetail(@Header("X-TOKEN") String token, @Query("cancelRequestId") int cancelRequestId);

    //HK获取完成的取消订单服务
    @GET("/app/servant/appointment/cancel_list.json")
    Observable<MyServiceListBean> getCanceledServiceList(@Header("X-TOKEN") String token,
                                                         @Query("page") int page, @Query("pageSize") int pageSize);
    //HK获取完成的预约
    @GET("/app/servant/appointment/complete_list.json")
    Observable<MyServiceListBean> getFinishedServiceList(@Header("X-TOKEN") String token,
                                                         @Query("page") int page, @Query("pageSize") int pageSize);

    //HK获取等待验证的取消订单
    @GET("/app/servant/appointment/to_check.json")
    Observable<MyServiceListBean> getRequireCancelList(@Header("X-TOKEN") String token,
                                                       @Query("page") int page, @Query("pageSize") int pageSize);

    //HK获取预约的服务列表
    @GET("/app/servant/appointment/user_service_list.json")
    Observable<MyServiceListBean> getHKReserveList(@Header("X-TOKEN") String token, @Query("userId") int userId);


    //服务个管获取客户安全评估信息列表
    @GET("/app/servant/safety/customer.json")
    Observable<SafetyCustomer> getSafetyCustomer(@Header("X-TOKEN") String token,
                                                 @Query("nameOrCellphone") String nameOrCellphone,@Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    //服务个管添加客户安全评估信息
    /*
    content	string	内容	body参数	是
countryCn	string	国家中文	body参数	是
countryEn	string	国家英文	body参数	是
fullName	string	用户姓名	body参数	是
id	int	客户安全评估id	body参数	是
timezone	string	时间区域	body参数	是
userId	int	客户id	body参数	是
file	file	照片
     */
    @Multipart
    @POST("/app/servant/safety/add.json" )
    Observable<BaseBean> addSafeAssessment(@Header("X-TOKEN") String token, @Part("content") RequestBody content,
    @Part("countryCn") RequestBody countryCn, @Part("countryEn") RequestBody countryEn,
    @Part("fullName") RequestBody fullName, @Part("id") RequestBody id,
    @Part("timezone") RequestBody timezone, @Part("userId") RequestBody userId, @Part List<MultipartBody.Part> file);

    //服务个管安全评估信息列表
    /*
    名字	描述
name	根据用户姓名精准搜索
page	页码
pageSize	页容量
     */
    @GET("/app/servant/safety/list.json")
    Observable<SafeAssessmentListBean> getAssessmentList(@Header("X-TOKEN") String token,
                                                          @Query("name") String name,@Query("page") int page,
                                                         @Query("pageSize") int pageSize);

    //服务个管安全评估详情
    /*
    名字	描述
id	安全评估id
code	状态码
msg	响应信息
Data:
address
countryCn
countryEn
createTime
customerId
fullName
id
remark
status
statusCn
statusEn
updateTime
urls
     */
    @GET("/app/servant/safety/detail.json")
    Observable<SafetyDetailBean> getServantSafetyDetail(@Header("X-TOKEN") String token,
                                                         @Query("id") int id);

    //服务个管修改安全评估
    /*
param	描述
content	内容	body参数	是
countryCn	国家中文	body参数	是
countryEn	国家英文	body参数	是
fullName	用户姓名	body参数	是
id	安全评估id	body参数	是
timezone	时间区域	body参数	是
urls	多张照片地址	body参数	是
userId	客户id

     */
    @Multipart
    @POST("/app/servant/safety/edit.json")
    Observable<BaseBean> editSafeAssessment(@Header("X-TOKEN") String token, @Part("content") RequestBody content,
                                               @Part("countryCn") RequestBody countryCn, @Part("countryEn") RequestBody countryEn,
                                               @Part("fullName") RequestBody fullName, @Part("id") RequestBody id,
                                               @Part("timezone") RequestBody timezone, @Part("urls") RequestBody urls,
                                               @Part("userId") RequestBody userId, @Part List<MultipartBody.Part> file);





    //Hk获取用户服务选择的城市列表
    @GET("/app/portal/select_city.json")
    Observable<MySelectCityBean> getMyCityList(@Header("X-TOKEN") String token, @Query("cityName") String cityName,
                                             @Query("countryCode") String countryCode, @Query("lang") String lang,
                                             @Query("page") int page, @Query("pageSize") int pageSize);



    /*
     *服务个管选择历史用户服务
     */
    @GET("/app/appointment/user_select.json")
    Observable<HKHistoryUserListBean> getMyServicePersonList(@Header("X-TOKEN") String token, @Query("name") String name,
                                                           @Query("page") int page, @Query("pageSize") int pageSize);

    //Hk服务订单
    @POST("/app/appointment/add.json")
    Observable<BaseBean> doUserReserveService(@Header("X-TOKEN") String token,
                                              @Query("appointDate") String appointDate, @Query("appointmentId") int appointmentId,
                                              @Query("cityId") int cityId, @Query("isSelf") int isSelf, @Query("orderUserServiceIds") String ids,
                                              @Query("relation") String relation, @Query("remark") String remark,
                                              @Query("serveCellphone") String serveCellphone, @Query("serveFirstName") String serveFirstName,
                                              @Query("serveLastName") String serveLastName, @Query("servePhoneCountryCode") String servePhoneCountryCode,
                                              @Query("timezone") String timezone);

    /**
     * User-side list of cancelled appointments. It matches getCanceledServiceList except for the
     * path, which lacks the /app/servant prefix, so the server chooses whose records to return.
     * Both parse into MyServiceListBean, so the same list code can show either. Paging uses page
     * and pageSize as ints, which means both are always sent.
     */
    @GET("/app/appointment/cancel_list.json")
    Observable<MyServiceListBean> getUserCancelList(@Header("X-TOKEN") String token,
                                                    @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * User-side list of completed appointments. It is the counterpart of getFinishedServiceList,
     * with the same paging arguments and the same MyServiceListBean result. Only the path differs,
     * so a change to one response shape on the server is likely to touch both.
     */
    @GET("/app/appointment/complete_list.json")
    Observable<MyServiceListBean> getUserFinishedList(@Header("X-TOKEN") String token,
                                                           @Query("page") int page, @Query("pageSize") int pageSize);

    //Hk获取服务详情
    @GET("/app/appointment/detail.json")
    Observable<MyServiceDetailBean> getServiceDetail(@Header("X-TOKEN") String token, @Query("appointmentId") int appointmentId);

    //Hk取消服务
    @POST("/app/appointment/cancel.json")
    Observable<MyUserCancelBean> userCancelRequire(@Header("X-TOKEN") String token, @Query("appointmentId") int appointmentId,
                                         @Query("reason") String reason, @Query("timezone") String timezone);

    /**
     * User-side appointment list. It pairs with the servant-side getResercedServiceList and shares
     * its paging and its MyServiceListBean result. Keep the two paths apart: swapping them would
     * still compile but would fetch the other role's data.
     */
    @GET("/app/appointment/list.json")
    Observable<MyServiceListBean> getUserReservedServiceList(@Header("X-TOKEN") String token,
                                                   @Query("page") int page, @Query("pageSize") int pageSize);

    //Hk获取安全评估详情
    @GET("/app/safety/detail.json")
    Observable<SafetyDetailBean> getSafetyDetail(@Header("X-TOKEN") String token, @Query("id") int id);

    /**
     * Takes only the token and no paging or filter arguments, so the server returns the whole
     * selectable service list in one MyServiceListBean. The same bean type is used by the paged
     * lists above, so the parsing code is shared.
     */
    @GET("/app/appointment/service_select.json")
    Observable<MyServiceListBean> getUserReserveServiceList(@Header("X-TOKEN") String token);

    /**
     * Raises an alarm as a POST with every value in the query string. Latitude and longitude are
     * Strings, so the caller's formatting goes out unchanged apart from URL encoding. type is an
     * int and is always included. The call needs X-TOKEN, so it is for a signed-in user.
     */
    @POST("/app/user/emergency/alarm.json")
    Observable<BaseBean> doAlarm(@Header("X-TOKEN") String token, @Query("latitude") String latitude,
                                       @Query("longitude") String longitude, @Query("timezone") String timezone,
                                       @Query("type") int type);

    @FormUrlEncoded
    @POST("/app/portal/push_token/set_anonymous_token.json")
    Observable<HKUserLocationBean> uploadHUAWEITokenUNUseXToken(@Field("deviceId") String deviceId,
                                                                @Field("pushChannel") String pushChannel,
                                                                @Field("pushToken") String pushToken);

    /**
     * Signed-in version of the push-token upload, sending the same three form fields plus the
     * X-TOKEN header. Its argument order is pushChannel, deviceId, pushToken, unlike
     * uploadHUAWEITokenUNUseXToken. All three are Strings, so passing them in the wrong order
     * compiles but sends the values under the wrong field names.
     */
    @FormUrlEncoded
    @POST("/app/user/push_token/set_user_token.json")
    Observable<HKUserLocationBean> uploadHUAWEITokenUseXToken(@Header("X-TOKEN") String token,
                                                              @Field("pushChannel") String pushChannel,
                                                              @Field("deviceId") String deviceId,
                                                              @Field("pushToken") String pushToken);

}
