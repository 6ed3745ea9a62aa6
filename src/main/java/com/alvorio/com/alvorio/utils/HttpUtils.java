package com.alvorio.com.alvorio.utils;

import com.alvorio.com.alvorio.api.ApiInterceptor;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.Map;

/**
 * Requests to the app's server through one OkHttpClient (with ApiInterceptor), and Gson parsing of
 * the replies. A url without a host is a path on the server.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();

    private static final Gson gson = new Gson();

    static {
        client.interceptors().add(new ApiInterceptor());
    }

    private static HttpUrl toUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null ? httpUrl : HttpUrl.parse(ApiInterceptor.getServerUrl() + url);
    }

    private static Call call(HttpUrl url, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url);
        if (body != null) {
            builder.post(body);
        }
        return client.newCall(builder.build());
    }

    /** POST of the map's entries as form fields; entries without a value are left out. */
    public static Call postEncodedMap(String url, Map<String, ?> params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return call(toUrl(url), form.build());
    }

    public static Call getResponseCall(String url, Map<String, ?> params) {
        return postEncodedMap(url, params);
    }

    /** POST of the map as a JSON object, for values that are lists or beans. */
    public static Call postObjectMap(String url, Map<String, ?> params) {
        return postData(url, gson.toJson(params));
    }

    public static Call getResponseCallByObject(String url, Map<String, ?> params) {
        return postObjectMap(url, params);
    }

    /** POST of the given JSON text. */
    public static Call postData(String url, String json) {
        return call(toUrl(url), RequestBody.create(JSON, json));
    }

    /** GET with the app's version as query "version". */
    public static Call getWithVersion(String url) {
        HttpUrl httpUrl = toUrl(url).newBuilder()
                .addQueryParameter("version", MyApplication.getInstance().getClientInfo()).build();
        return call(httpUrl, null);
    }

    /** The reply's body as T, or null when it cannot be read or parsed. */
    public static <T> T parseResponse(Response response, Class<T> clazz) {
        try {
            return parseJson(response.body().string(), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getHttpResult(Response response, Class<T> clazz) {
        return parseResponse(response, clazz);
    }

    public static <T> T getHttpResult(String json, Class<T> clazz) {
        return parseJson(json, clazz);
    }

    /** The JSON text as T, or null when it does not parse. */
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
