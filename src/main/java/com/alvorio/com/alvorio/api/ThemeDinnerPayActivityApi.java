/*
 * Posts to the same wallet base-info path as MyCostApi.getMyCost but adds a version query; the uid
 * argument is sent as the data field.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.Cost;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface ThemeDinnerPayActivityApi {

    @FormUrlEncoded
    @POST("/mobile/apiv2/wallet/baseInfo")
    Observable<Cost> getBalanceMsg(
            @Field("data") String uid,
            @Query("version") String versionCode);
}
