package com.alvorio.com.alvorio.api;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends every request to the app's server: the setting server_url (values/server.xml) gives
 * scheme, host and port; the request keeps its path and query.
 */
public class ApiInterceptor implements Interceptor {

    /** Set by tests to reach a server on another address; null reads the setting. */
    private static String serverUrl;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /** The one place the server address is read. */
    public static String getServerUrl() {
        return serverUrl != null ? serverUrl : MyApplication.getContext().getString(R.string.server_url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(getServerUrl());
        HttpUrl url = request.httpUrl().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
