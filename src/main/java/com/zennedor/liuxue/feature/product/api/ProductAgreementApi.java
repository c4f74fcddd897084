/*
 * Retrofit declaration of one GET call that fetches a product agreement by id, sending the token
 * in the X-TOKEN header and returning the parsed ProductAgreementBean as an RxJava Observable.
 */
package com.zennedor.liuxue.feature.product.api;

import com.zennedor.liuxue.feature.product.bean.ProductAgreementBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ProductAgreementApi {

    @GET("/app/product/product_agreement.json")
    Observable<ProductAgreementBean> getProductAgreement(@Header("X-TOKEN") String authorization,
                                                         @Query("id") String messageId);
}
