/*
 * Declares a GET call taking only a version query that returns the splash image data.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.SpalshImageBean;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface SplashApi {

    @GET("/mobile/api/index/image")
    Observable<SpalshImageBean> getSpalshImageUrl(@Query("version") String versionCode);
}
