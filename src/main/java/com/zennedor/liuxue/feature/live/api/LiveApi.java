/*
 * Declares the HTTP endpoints the live-broadcast feature calls, as a Retrofit interface whose
 * methods each return an RxJava Observable of the parsed response body. Every method takes the
 * session token as the X-TOKEN header and passes its other arguments as URL query parameters, even
 * on POST. The calls cover list and detail lookups, reservation calls keyed by liveId, and payment
 * calls that take the orderId of an existing order instead.
 */
package com.zennedor.liuxue.feature.live.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.live.bean.LecturerList;
import com.zennedor.liuxue.feature.live.bean.LiveDetail;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.feature.live.bean.LiveOrderBean;
import com.zennedor.liuxue.feature.live.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveApi {
    /**
     * Answers with a bare BaseBean, so the caller gets only the common response fields and no
     * payload.
     */
    @POST("/app/lecturer/stop.json")
    Observable<BaseBean> stopLive(@Header("X-TOKEN") String token, @Query("liveId") int liveId);

    //    获取直播列表
    @GET("/app/live/list.json")
    Observable<LiveListBean> getLiveList(@Header("X-TOKEN") String token, @Query("liveStatus") String status
            , @Query("page") int page,
                                         @Query("pageSize") int pageSize);

    //    直播详情
    @GET("/app/live/detail.json")
    Observable<LiveDetail> getLiveDetail(@Header("X-TOKEN") String token, @Query("liveId") int liveId);

    /**
     * Unlike getLiveList, this takes no pageSize, so the page size is left to the server.
     */
    @GET("/app/lecturer/list.json")
    Observable<LecturerList> getLecturerList(@Header("X-TOKEN") String token, @Query("liveStatus") String status
            , @Query("name") String name,
                                             @Query("page") int page);

    //    创建预约
    @POST("/app/live/user/order_add.json")
    Observable<LiveOrderBean> orderAdd(@Header("X-TOKEN") String token, @Query("liveId") int liveId, @Query("timezone")
            String timezone);

    /**
     * Both payment-request calls take the orderId of an order already created rather than a
     * liveId, and each returns its own request bean for its payment channel.
     */
    @POST("/app/live/user/wx_create_order.json")
    Observable<ProductPayRequestBean> getWECHATPAYInfo(@Header("X-TOKEN") String token, @Query("orderId") int orderId);

    @POST("/app/live/user/ali_create_order.json")
    Observable<ProductALIRequestBean> getALYPAYInfo(@Header("X-TOKEN") String token, @Query("orderId") int orderId);
    /**
     * The two success calls report a finished payment for orderId and return only BaseBean.
     */
    @POST("/app/live/user/wx_pay_success.json")
    Observable<BaseBean> getWecahtPayResultInfo(@Header("X-TOKEN") String token, @Query("orderId") int orderId);
    @POST("/app/live/user/ali_pay_success.json")
    Observable<BaseBean> getAliPayResultInfo(@Header("X-TOKEN") String token, @Query("orderId") int orderId);

    //    检查是否已经预约
    @GET("/app/live/user/is_live_exist_order.json")
    Observable<LiveOrderBean> checkIsExistOrder(@Header("X-TOKEN") String token, @Query("liveId") int liveId);

    //    获取订单详情
    @GET("/app/live/user/order_detail.json")
    Observable<OrderDetailBean> getOrderDetail(@Header("X-TOKEN") String token, @Query("id") int orderId);

    /**
     * Like orderAdd, this sends the timezone alongside the liveId.
     */
    @POST("/app/live/user/buy_by_code.json")
    Observable<BaseBean> buyByCode(@Header("X-TOKEN") String token, @Query("exchangeCode")
            String exchangeCode, @Query("liveId") int liveId,@Query("timezone")
                       String timezone);
}
