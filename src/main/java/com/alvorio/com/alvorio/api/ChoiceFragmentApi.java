/*
 * Declares two GET calls for the choice listing, a first load by city and a paged load by city,
 * page number and page count, each with a version query.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.IndexChoiceBaseBean;
import com.alvorio.com.alvorio.bean.IndexChoiceListBaseBean;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ChoiceFragmentApi {

    @GET("/mobile/apiv2/index/choice/{cityId}")
    Observable<IndexChoiceBaseBean> getFirstData(
            @Path("cityId") String cityId,
            @Query("version") String version);

    /**
     * Paging values are strings placed as path segments, and cityId fills {city}.
     */
    @GET("/mobile/apiv2/index/choiceDinner/{city}/{pageNum}/{pageCount}")
    Observable<IndexChoiceListBaseBean> getMoreData(
            @Path("city") String cityId,
            @Path("pageNum") String pageNum,
            @Path("pageCount") String pageCount,
            @Query("version") String version);
}
