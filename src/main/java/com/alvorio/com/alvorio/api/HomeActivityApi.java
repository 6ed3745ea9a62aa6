/*
 * Declares a form POST that sends one data field to the user's own info path; it sends no version
 * query.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.UserInfo;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface HomeActivityApi {

    @FormUrlEncoded
    @POST("/mobile/api/user/own")
    Observable<UserInfo> getPersonMsg(@Field("data") String data);
}
