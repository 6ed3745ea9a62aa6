/*
 * Declares two form POST calls on the wallet, one reading its base info as a Cost and one creating
 * a charge order, each sending only a data field.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.CostOrderBean;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface MyCostApi {
    @POST("/mobile/apiv2/wallet/baseInfo")
    @FormUrlEncoded
    Observable<Cost> getMyCost(@Field("data") String data);

    @POST("/mobile/apiv2/wallet/createChargeOrder")
    @FormUrlEncoded
    Observable<CostOrderBean> createCostOrder(@Field("data") String data);
}
