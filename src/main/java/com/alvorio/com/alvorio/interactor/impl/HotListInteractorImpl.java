/*
 * Fetches the cook-style list from cookstyle/indexList with a GET request and reports it through
 * the listener. Each call creates its own Volley queue and stops it in whichever callback runs,
 * since that queue carries only this one request. The parsed entries go to onSuccess with id 0; a
 * missing body or any network error goes to onError.
 */
package com.alvorio.com.alvorio.interactor.impl;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.bean.CommonBasebean;
import com.alvorio.com.alvorio.interactor.HotListInteractor;
import com.alvorio.com.alvorio.listener.BaseMultiLoadedListener;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.util.List;

public class HotListInteractorImpl implements HotListInteractor {
    private BaseMultiLoadedListener listener;

    public HotListInteractorImpl(BaseMultiLoadedListener listener){
        this.listener=listener;

    }
    @Override
    public void getDinnerType(Context context) {
        // A fresh queue per call, which stays running until one of the callbacks below stops it.
        final RequestQueue mQueue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest("http://api.dinner.example/mobile/api/cookstyle/indexList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopped first because this was the queue's only request.
                        mQueue.stop();
                        Logger.e("response  " + response,response);
                        CommonBasebean commonBasebean=    HttpUtils.getHttpResult(response, CommonBasebean.class);
                        // Both an unparseable response and a response without a data list count as
                        // a server error.
                        if (commonBasebean == null || commonBasebean.data == null) {
                            listener.onError("server error!");
                            return;
                        }
                        List<CommonBasebean.Commen>  listData=  commonBasebean.data;
                        Logger.e("listData  size"+listData.size(),HotListInteractorImpl.this);
                        listener.onSuccess(0,listData);
                    }
                }, new Response.ErrorListener() {
            @Override
                    public void onErrorResponse(VolleyError error) {
                        mQueue.stop();
                        // Any Volley failure gives the generic message "error".
                        if (error != null) {
                            listener.onError("error");
                        } else {
                            listener.onError("server error!");
                        }
                    }
                });

                mQueue.add(stringRequest);

    }

}
