/*
 * Supplies splash-screen resources and looks up a remote splash image through a single-use Volley
 * queue. getLoadImage reports only success: the first image URL goes to the listener's onSuccess
 * with id 0, while a failure or an empty result is only logged or ignored, so the caller gets no
 * callback in those cases. The version name comes from the package manager.
 */
package com.alvorio.com.alvorio.interactor.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SpalshImageBean;
import com.alvorio.com.alvorio.interactor.SplashInteractor;
import com.alvorio.com.alvorio.listener.BaseMultiLoadedListener;
import com.alvorio.com.alvorio.utils.HttpUtils;

public class SplashInteractorImpl  implements SplashInteractor{

    private BaseMultiLoadedListener listener;

    public  SplashInteractorImpl(BaseMultiLoadedListener listener){
        this.listener=listener;

    }
    @Override
    public Animation getBackgroundImageAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.splash);
    }

    @Override
    public void getLoadImage(Context context) {
        // A new queue per call, stopped in either callback once its single request finishes.
        final RequestQueue mQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest("http://api.dinner.example/mobile/api/index/image",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mQueue.stop();
                        Logger.e("response  " + response,response);
                        SpalshImageBean spalshImageBean=    HttpUtils.getHttpResult(response, SpalshImageBean.class);
                        // With no parseable data or an empty list the method returns without
                        // calling the listener.
                        if (spalshImageBean == null || spalshImageBean.getData() == null
                                || spalshImageBean.getData().isEmpty()) {
                            return;
                        }
                        // Only the first image in the list is used.
                        String iamgeUrl=  spalshImageBean.getData().get(0).imageurl;
                        Logger.e("iamgeUrl  " + iamgeUrl,SplashInteractorImpl.this);
                        listener.onSuccess(0,iamgeUrl);


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged only; the listener is not told.
                mQueue.stop();
                Logger.e("onErrorResponse",error.getMessage(),error);

            }
        });

        mQueue.add(stringRequest);


    }

    @Override
    public int getBackgroundImageResID() {
        return R.drawable.black_bg_drawable;
    }

    @Override
    public String getVersionName(Context context) {
        try {
             String versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
             return versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package lookup fails.
        return "";
    }

    @Override
    public String getCopyright(Context context) {
        // Always returns an empty string.
        return "";
    }

}
