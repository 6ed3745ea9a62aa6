/*
 * Declares two GET calls for the chef listing, a first load keyed only by city and a paged load
 * keyed by chef status, city, page number and page size, both carrying a version query.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.IndexChefBaseBean;
import com.alvorio.com.alvorio.bean.IndexChefListBaseBean;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ChefFragmentApi {

    @GET("/mobile/apiv2/index/chef/{cityId}")
    Observable<IndexChefBaseBean> getFirstData(
            @Path("cityId") String cityId,
            @Query("version") String version);

    /**
     * The cityId argument fills the {city} segment.
     */
    @GET("/mobile/apiv2/index/chefList/{chefStatus}/{city}/{pageNum}/{pageCount}")
    Observable<IndexChefListBaseBean> getMoreData(
            @Path("chefStatus") String chefStatus,
            @Path("city") String cityId,
            @Path("pageNum") String pageNum,
            @Path("pageCount") String pageCount,
            @Query("version") String version);
}
