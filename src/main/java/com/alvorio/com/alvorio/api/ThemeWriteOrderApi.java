/*
 * Declares a form POST that sends a data field and the app version to the promo-by-code path and
 * emits a CountCodeBean.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.CountCodeBean;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface ThemeWriteOrderApi {

    @FormUrlEncoded
    @POST("/mobile/api/orders/promo/getByCode")
    Observable<CountCodeBean> judgePromo(@Field("data") String data,
                                         @Query("version") String app_version);
}
