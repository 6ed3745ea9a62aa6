/*
 * Posts a request for one page of dinners to the path /dinner/list/{page}/{size}/{tag}, using one
 * Volley queue shared by every instance. The token, cook style and either the sort order or
 * coordinates are encoded as JSON and sent as a single form field. The parsed HotDinner goes to
 * the listener's onSuccess with id 0; a non-200 code, an unparseable body or a network error goes
 * to onError.
 */
package com.alvorio.com.alvorio.interactor.impl;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.HotDinner;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.interactor.HotDinnerInteractor;
import com.alvorio.com.alvorio.listener.BaseMultiLoadedListener;
import com.alvorio.com.alvorio.listener.NormalPostRequest;
import com.alvorio.com.alvorio.utils.Constants;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HotDinnerInteractorImpl implements HotDinnerInteractor {
    /**
     * Static, so a value set here applies to every instance; the value "distance" sends
     * coordinates instead of an orderBy field.
     */
    public static String orderBy="dinnerTime";
    private BaseMultiLoadedListener listener;
    private static RequestQueue sQueue;

    /**
     * Creates the queue once per process from the application context so that no activity is
     * retained; synchronized so that two first calls cannot each create a queue.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    public HotDinnerInteractorImpl(BaseMultiLoadedListener listener){
        this.listener=listener;
    }

    @Override
    public void getDinnerList(Context context, int pageNum, int pageSize,int tag,String cookstyle) {
        // E.g. pageNum 1, pageSize 10 and tag 3 give .../dinner/list/1/10/3.
        StringBuffer strBuffer = new StringBuffer("http://api.dinner.example/mobile/apiv2").append("/dinner/list/").append(pageNum).append("/").append(pageSize)
                .append("/")
                .append(""+tag);
        RequestQueue mQueue = getQueue(context);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("cookstyle", cookstyle);
        if(orderBy.equals("distance")){
            dataMap.put("longitude", Constants.longitude);
            dataMap.put("latitude", Constants.latitude);
        }else{
            dataMap.put("orderBy", orderBy);
        }

        // The parameters are turned into one JSON string, and the request body then carries only
        // the key data whose value is that string.
        String data= JsonUtils.toJson(dataMap);
        Logger.d("data"+data);
        dataMap=new HashMap<>();
        dataMap.put("data",data);
        RequestQueue requestQueue = mQueue;
        // 定义请求
        Request<JSONObject> request = new NormalPostRequest(strBuffer.toString(),
                new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response) {
                        HotDinner hotDinner = HttpUtils.getHttpResult(response.toString(), HotDinner.class);

                        if (hotDinner != null){
                            int code = hotDinner.getCode();
                            if (200 == code) {
                                List<HotDinnerData> list=  hotDinner.data.list;
                                // The whole response object is passed on, not only its list.
                                listener.onSuccess(0,hotDinner);
                            } else {
                                listener.onError(hotDinner.getMsg());
                            }
                        } else {
                            listener.onError("invalid response");
                        }
                    }
                }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures are reported as the error's text.
                            listener.onError(error.toString());
                        }
                    }, dataMap);
        requestQueue.add(request);

    }
}
