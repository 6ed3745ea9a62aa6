/*
 * Builds Retrofit service proxies whose calls return RxJava Observables, decode JSON through Gson
 * and pass every request through ApiInterceptor on an OkHttp client; create only forwards to
 * create2.
 */
package com.alvorio.com.alvorio.api;

import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ApiFactory {

    public static <T> T create2(final Class aClass, String baseUrl) {
        final OkHttpClient okHttpClient = new OkHttpClient();
        // Each call builds a fresh client and Retrofit instance, so services created separately
        // share neither.
        okHttpClient.interceptors().add(new ApiInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                // Retrofit refuses a blank base: the server address stands in for it.
                .baseUrl(baseUrl.isEmpty() ? ApiInterceptor.getServerUrl() : baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Unchecked cast: the caller's T must match the interface passed as aClass.
        return (T) retrofit.create(aClass);
    }

    public static <T> T create(final Class aClass, String baseUrl) {
        return create2(aClass, baseUrl);
    }
}
