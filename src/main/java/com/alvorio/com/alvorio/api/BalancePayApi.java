/*
 * Declares one call that posts a form-encoded data field to the wallet payment path, with the
 * version as a query parameter, and emits the decoded Cost.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.Cost;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface BalancePayApi {
    @POST("/eatathome/mobile/api/orders/payByWallet")
    @FormUrlEncoded
    Observable<Cost> balancePay(@Field("data") String data,
                                @Query("version") String version);
}
