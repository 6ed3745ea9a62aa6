/*
 * Declares two form POST calls for the user's orders, each sending a data field and a version
 * query.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.MyOrderBean;
import com.alvorio.com.alvorio.bean.OrderDetailBean;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface MyOrderFragmentApi {

    /**
     * Order status, page number and page count go into the path, while the data field travels in
     * the form body.
     */
    @POST("/mobile/apiv2/orders/user/{orderStatus}/{pageNum}/{pageCount}")
    @FormUrlEncoded
    Observable<MyOrderBean> getOrderList(@Path("orderStatus") String orderStatus,
                                         @Path("pageNum") String pageNum,
                                         @Path("pageCount") String pageCount,
                                         @Field("data") String data,
                                         @Query("version") String version);

    /**
     * The detail call has no path variables; data and version are the only inputs it sends.
     */
    @POST("/mobile/api/orders/detail")
    @FormUrlEncoded
    Observable<OrderDetailBean> getOrderDetail(@Field("data") String data,
                                               @Query("version") String version);
}
