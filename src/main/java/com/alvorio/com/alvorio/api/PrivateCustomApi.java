/*
 * Declares a GET call with only a version query that fetches the custom-made launch image as a
 * VertifyBean.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.VertifyBean;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface PrivateCustomApi {

    @GET("/mobile/apiv2/customMade/launchImage")
    Observable<VertifyBean> getPrivateCustomImg(
            @Query("version") String version);
}
