/*
 * Retrofit declarations of the order endpoints. Every method takes the login token as the X-TOKEN
 * header and returns an RxJava Observable, which the order presenters subscribe to.
 */
package com.zennedor.liuxue.feature.order.api;

import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.bean.OrderRefundProcessBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * 订单详情
     */
    @GET("/app/order/order_detail.json")
    Observable<OrderDetailBean> getOrderDetail(@Header("X-TOKEN") String token, @Query("id") int id);

    /**
     * status filters the list, and page and pageSize select a slice; OrderManagerPresenter always
     * sends a pageSize of 5.
     */
    @GET("/app/order/order_list.json")
    Observable<OrderListBean> getOrderList(@Header("X-TOKEN") String token, @Query("status") String status,
                                           @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A POST whose orderId and refundReason go in the query string, not in a request body.
     */
    @POST("/app/order/refund_apply.json")
    Observable<OrderDetailBean> applyRefund(@Header("X-TOKEN") String token, @Query("orderId") String orderId, @Query("refundReason") String refundReason);

    @GET("/app/order/refund_record.json")
    Observable<OrderRefundProcessBean> getRefundRecord(@Header("X-TOKEN") String token, @Query("orderId") String orderId);
}
