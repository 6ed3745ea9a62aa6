/*
 * Declares two form POST calls under the orders path, one to cancel a custom-made order and one to
 * create an order from a theme dinner, each sending data and version.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ThemeDinnerCreateOrderBaseBean;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface OrderApi {

    @POST("/eatathome/mobile/api/orders/customMadeOperate/cancelNoAlipayOrder")
    @FormUrlEncoded
    Observable<BaseBean> cancelCustom(@Field("data") String data,
                                      @Query("version") String version);

    /**
     * Its result type differs from cancelCustom, which decodes into a plain BaseBean.
     */
    @POST("/eatathome/mobile/api/orders/createCustomMadeOrderByThemeDinner")
    @FormUrlEncoded
    Observable<ThemeDinnerCreateOrderBaseBean> createThemeDinnerOrder(@Field("data") String data,
                                                                      @Query("version") String version);


}
