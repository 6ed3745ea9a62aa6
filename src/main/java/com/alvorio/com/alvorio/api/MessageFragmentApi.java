/*
 * Declares a GET call that fetches one page of gourmet records, with city, page number and page
 * count as path segments and a version query.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.GourmetRecordBean;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface MessageFragmentApi {

    @GET("/mobile/apiv2/discovery/gourmetRecord/{city}/{pageNum}/{pageCount}")
    Observable<GourmetRecordBean> getGourmets(
            @Path("city") String city,
            @Path("pageNum") String pageNum,
            @Path("pageCount") String pageCount,
            @Query("version") String version);
}
