/*
 * Declares a GET call that fetches one page of goods, with page number and page size as path
 * segments and the version as a query parameter.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.GoodsListMobileBean;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface GoodsListFragmentApi {
    @GET("/mobile/apiv2/goods/list/{pageNum}/{pageSize}")
    Observable<GoodsListMobileBean> getGoodsList(@Path("pageNum") String pageNum,
                                                 @Path("pageSize") String pageSize,
                                                 @Query("version") String version);

}
