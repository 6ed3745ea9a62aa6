/*
 * Declares two form-encoded POST calls about one cook, each sending a data field and a version
 * query: one posts to the cook favorites path, the other fetches chef detail.
 */
package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDetailBaseBean;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ChefDetailActivityApi {

    /**
     * Retrofit fills path segments by name, so collectionStatus lands before cookId in the URL
     * even though it is the second parameter.
     */
    @POST("/mobile/api/favorites/cook/{collectionStatus}/{cookId}")
    @FormUrlEncoded
    Observable<BaseBean> collectionChef(@Path("cookId") String cookId,
                                        @Path("collectionStatus") String collectionStatus,
                                        @Field("data") String data,
                                        @Query("version") String version);


    @POST("/mobile/apiv2/user/chefDetail/{cookId}")
    @FormUrlEncoded
    Observable<ChefDetailBaseBean> getChefDetail(@Path("cookId") String cookId,
                                                 @Field("data") String data,
                                                 @Query("version") String version);
}
