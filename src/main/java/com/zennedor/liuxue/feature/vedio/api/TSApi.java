/*
 * Declares the Retrofit HTTP endpoints for courses, lesson history, collections, orders and WeChat
 * and Alipay payment, each returning an RxJava Observable of a response bean. Every method sends
 * its first argument as the X-TOKEN header, whatever that parameter is named, and passes all other
 * values as URL query parameters, even on POST, so no request has a body. Retrofit generates the
 * implementation, and a request is made only when the returned Observable is subscribed. Because
 * each path starts with a slash, Retrofit resolves it from the base URL's host root.
 */
package com.zennedor.liuxue.feature.vedio.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.feature.vedio.bean.ClassQueryListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSChcekPaddingBean;
import com.zennedor.liuxue.feature.vedio.bean.TSCreateOrderBean;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.bean.TSHomeBean;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderDetailBean;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSTypeListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe: 网络请求的接口
 * 1。获取培训首页需要展示的内容接口
 * 2.获取指定培训分类下的视频列表数据
 * 3.根据Id，输入指定的课程Id，获取相关培训课程详情数据
 * 4.检查指定的课程是否已存在订单
 * 5.创建订单
 * 6.获取订单列表
 * 7.获取订单详细内容信息
 * 8.收藏课程
 * 9.取消收藏课程
 * 10.获取收藏课程数据
 * 11.获取微信，支付返回结果数据
 * 12.获取支付宝支付返回数据
 */
public interface TSApi {


    /**
     * The history list is paged by page and pageSize, and the TSListBean response reports the page
     * size back as perPage.
     */
    @GET("/app/course/user/course_history_list.json")
    Observable<TSListBean> getTSHistoryList(@Header("X-TOKEN") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes only the X-TOKEN value, here named timezone, and returns the home screen data.
     */
    @GET("/app/ui/course.json")
    Observable<TSHomeBean> getTSHomeUI(@Header("X-TOKEN") String timezone);

    /**
     * Overloaded with the int courseTypeId version below, and Java picks between them by argument
     * types. This String version calls type/list and returns categories, not courses. Retrofit
     * leaves a null courseCnName or trainType out of the URL.
     */
    @GET("/app/course/type/list.json")
    Observable<TSTypeListBean> getTSTypeList(@Header("X-TOKEN") String timezone,@Query("courseCnName") String courseCnName,@Query("trainType") String trainType);

    /**
     * Sends keyword and returns ClassQueryListBean. getTSByKeyword below sends keywords to a
     * different endpoint and returns TSListBean.
     */
    @GET("/app/live/query.json")
    Observable<ClassQueryListBean> getCourseByKeyword(@Header("X-TOKEN") String timezone, @Query("keyword") String keyword,@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/app/course/query.json")
    Observable<TSListBean> getTSByKeyword(@Header("X-TOKEN") String timezone,@Query("keywords") String keywords,@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Lists the courses in one category, given by courseTypeId.
     */
    @GET("/app/course/list.json")
    Observable<TSListBean> getTSTypeList(@Header("X-TOKEN") String timezone, @Query("courseTypeId") int courseTypeId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/app/course/detail.json")
    Observable<TSDetailBean> getTSDetaail(@Header("X-TOKEN") String timezone, @Query("courseId") int courseId);


    /**
     * Records a lesson view. localTimezone goes as the timezone query, separate from the X-TOKEN
     * argument that is also named timezone.
     */
    @POST("/app/course/user/view_lesson.json")
    Observable<BaseBean> getTSAddHistory(@Header("X-TOKEN") String timezone, @Query("lessonId") int lessonId,@Query("timezone") String localTimezone);

    @GET("/app/course/user/is_course_exist_order.json")
    Observable<TSChcekPaddingBean> checkVideoOrderPadding(@Header("X-TOKEN") String timezone, @Query("courseId") int courseId);



    /**
     * courseId is an int, so it is always sent. A null localTimezone is left out of the query.
     */
    @POST("/app/course/user/order_add.json")
    Observable<TSCreateOrderBean> tsCreateOrder(@Header("X-TOKEN") String timezone, @Query("courseId") int courseId,@Query("timezone") String localTimezone);

    /**
     * orderId is a String here and in getAliPayResultInfo, but an int in getWECHATPAYInfo and
     * getALYPAYInfo, so callers convert between the two types.
     */
    @POST("/app/course/user/wx_pay_success.json")
    Observable<BaseBean> getWecahtPayResultInfo(@Header("X-TOKEN") String token, @Query("orderId") String orderId);

    @POST("/app/course/user/ali_pay_success.json")
    Observable<BaseBean> getAliPayResultInfo(@Header("X-TOKEN") String token, @Query("orderId") String orderId);

    /**
     * status is a String filter, and passing null omits it.
     */
    @GET("/app/course/user/order_list.json")
    Observable<TSOrderListBean> getTSOrderList(@Header("X-TOKEN") String timezone, @Query("page") int page,@Query("pageSize") int pageSize ,@Query("status") String status);

    /**
     * The order id goes under the query name id, not orderId.
     */
    @GET("/app/course/user/order_detail.json")
    Observable<TSOrderDetailBean> getTSOrderDetail(@Header("X-TOKEN") String timezone, @Query("id") int orderId);


    /**
     * Unlike cancelCollectClass, this call also sends the local timezone.
     */
    @POST("/app/course/user/collect.json")
    Observable<BaseBean> collectClass(@Header("X-TOKEN") String token, @Query("courseId") int courseId,@Query("timezone") String localTimezone);


    /**
     * 取消收藏课程
     */
    @POST("/app/course/user/del_collect.json")
    Observable<BaseBean> cancelCollectClass(@Header("X-TOKEN") String token, @Query("courseId") int courseId);

    /**
     * Returns the same TSListBean as the history, keyword and category lists.
     */
    @GET("/app/course/user/collect_list.json")
    Observable<TSListBean> getTSCollectList(@Header("X-TOKEN") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Returns ProductPayRequestBean from the product feature, from a course order endpoint.
     */
    @POST("/app/course/user/wx_create_order.json")
    Observable<ProductPayRequestBean> getWECHATPAYInfo(@Header("X-TOKEN")String token,@Query("orderId") int orderId);

    @POST("/app/course/user/ali_create_order.json")
    Observable<ProductALIRequestBean> getALYPAYInfo(@Header("X-TOKEN")String token, @Query("orderId")int orderId);

}
