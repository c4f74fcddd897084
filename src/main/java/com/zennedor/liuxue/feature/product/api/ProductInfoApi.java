/*
 * Retrofit declaration of the product and order endpoints: product types, product lists and
 * details, activation-code lookup and discount, order creation, and the wx and ali create-order
 * and pay-success calls. Every method takes the token that is sent in the X-TOKEN header and
 * returns an RxJava Observable of the parsed response bean. The order and payment calls pass their
 * values as URL query parameters. Only the two order-add calls also send a form-encoded body.
 */
package com.zennedor.liuxue.feature.product.api;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductActiveCodeBean;
import com.zennedor.liuxue.feature.product.bean.ProductAddOrderBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductDiscountBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductInfoApi {

    /**
     * Takes only the token and sends no page number, even though ProductTypeListBean carries
     * paging counters.
     */
    @GET("/app/product/product_type_list.json")
    Observable<ProductTypeListBean> getProductTypeList(@Header("X-TOKEN") String authorization);

    /**
     * The product id is sent as the "productId" query parameter, the same value the list adapter
     * puts in its "productId" extra.
     */
    @GET("/app/product/product_info.json")
    Observable<ProductDetailBean> getProductDetail(@Header("X-TOKEN") String authorization,
                                                   @Query("productId") String productId);

    /**
     * The type id goes out under the query name "id", not "productTypeId" as in getProductList.
     */
    @GET("/app/product/product_type_info.json")
    Observable<ProductTypeInfo> getProductTypeInfo(@Header("X-TOKEN") String authorization,
                                                   @Query("id") String productTypeId);

    @GET("/app/product/product_list_by_type.json")
    Observable<ProductListBean> getProductList(@Header("X-TOKEN") String authorization,
                                               @Query("productTypeId") String productTypeId);

    /**
     * The code is sent as "activeCode" and the product id as "id", so the code is looked up
     * together with a particular product.
     */
    @GET("/app/order/active_code_detail.json")
    Observable<ProductActiveCodeBean> getActiveCodeInfo(@Header("X-TOKEN") String authorization,
                                                        @Query("activeCode") String activeCodeStr,
                                                        @Query("id") String productId);

    @FormUrlEncoded
    @POST("/app/order/order_add.json")
    Observable<ProductAddOrderBean> addOrder(@Header("X-TOKEN") String authorization,
                                             @Query("productId") String productId,
                                             @Query("countryCode") String countryCode,
                                             @Query("count") String count,
                                             @Query("activeCode") String activeCode,
                                             @Query("remark") String remark,
                                             @FieldMap Map<String, String> map);

    /**
     * Takes the same query parameters as addOrder, but its body is a single form field,
     * orderUserForms, carrying a string the caller has already built.
     */
    @FormUrlEncoded
    @POST("/app/order/android_order_add.json")
    Observable<ProductAddOrderBean> addOrderForAndroid(@Header("X-TOKEN") String authorization,
                                                       @Query("productId") String productId,
                                                       @Query("countryCode") String countryCode,
                                                       @Query("count") String count,
                                                       @Query("activeCode") String activeCode,
                                                       @Query("remark") String remark,
                                                       @Field("orderUserForms") String formInfo);

    /**
     * Retrofit turns the int count and double price into text with String.valueOf, so a price of
     * 199.0 goes out as "199.0" and a count of 2 as "2".
     */
    @GET("/app/order/discount_price.json")
    Observable<ProductDiscountBean> getActiveCodeDiscount(@Header("X-TOKEN") String authorization,
                                                          @Query("activeCode") String activeCodeStr,
                                                          @Query("count") int count,
                                                          @Query("price") double productPrice);

    /**
     * A POST with no body: the order id is sent only as a query parameter, and the same shape is
     * repeated for the other three payment calls.
     */
    @POST("/app/order/wx_create_order.json")
    Observable<ProductPayRequestBean> getWecahtPayInfo(@Header("X-TOKEN") String authorization,
                                                       @Query("orderId") String orderId);

    @POST("/app/order/ali_create_order.json")
    Observable<ProductALIRequestBean> getAliPayInfo(@Header("X-TOKEN") String authorization,
                                                    @Query("orderId") String orderId);

    /**
     * The two pay-success calls return only the common BaseBean, not a data-carrying bean.
     */
    @POST("/app/order/wx_pay_success.json")
    Observable<BaseBean> getWecahtPayResultInfo(@Header("X-TOKEN") String authorization,
                                                @Query("orderId") String orderId);

    @POST("/app/order/ali_pay_success.json")
    Observable<BaseBean> getAliPayResultInfo(@Header("X-TOKEN") String authorization,
                                             @Query("orderId") String orderId);
}
