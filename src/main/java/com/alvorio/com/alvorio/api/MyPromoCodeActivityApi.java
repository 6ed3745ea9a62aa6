/*
 * Declares a form POST that sends a data field and a version query to the promo list path and
 * emits the decoded PromoBeanData.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.PromoBeanData;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface MyPromoCodeActivityApi {

    @FormUrlEncoded
    @POST("/mobile/api/orders/promo/list")
    Observable<PromoBeanData> getPromoCode(
            @Field("data") String data,
            @Query("version") String version);
}
