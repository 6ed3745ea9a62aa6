/*
 * Fetches search keyword suggestions from the server and hands the result to a
 * SearchKeyWordsControllerBean on the activity's UI thread. The caller builds it with an Activity,
 * registers the controller with setOnLoadData, and then calls getKeywordsBean. The token from
 * MyApplication is sent as a form field. The response is parsed into the nested HotKeywordsList on
 * the network callback before it is passed back.
 */
package com.alvorio.com.alvorio.bean;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HotKeywordsBean {
    @Expose
    public Activity act;
    @Expose
    public SearchKeyWordsControllerBean baseControllerBean;

    public HotKeywordsBean(Activity act) {
        this.act = act;
    }

    /**
     * Must be called before getKeywordsBean, which uses baseControllerBean at once and would throw
     * NullPointerException if it were still null.
     */
    public void setOnLoadData(SearchKeyWordsControllerBean baseControllerBean) {
        this.baseControllerBean = baseControllerBean;
    }


    public HotKeywordsList data;

    /**
     * The dialog message goes to the controller before any network work. Both callbacks report
     * back through act.runOnUiThread, so the controller's methods run on the main thread.
     */
    public void getKeywordsBean(final boolean isAlvorio) {
        //准备请求
        baseControllerBean.showDialog("加载中...");
        String url;
        // isAlvorio only switches between the user and dinner suggestion paths on the same base
        // address.
        if (isAlvorio) {
            url = new StringBuffer("https://api.dinnerapp.example/mobile/apiv2").append("/user/suggestion/9").toString();
        } else {
            url = new StringBuffer("https://api.dinnerapp.example/mobile/apiv2").append("/dinner/suggestion/9").toString();
        }

        HashMap<String, String> formEncodingbody = new HashMap<>();
        formEncodingbody.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.postEncodedMap(url, formEncodingbody);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null exception is reported as an empty message rather than passed on
                        // as null.
                        baseControllerBean.onLoadError(e==null?"":e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsing runs on the OkHttp callback thread, so only the finished entity crosses
                // over to the UI thread.
                final HotKeywordsList entity = HttpUtils.parseResponse(response, HotKeywordsList.class);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isAlvorio is passed back so the controller can tell which suggestion
                        // list arrived.
                        baseControllerBean.onLoadSuccess(entity,isAlvorio);
                    }
                });
            }
        });
    }

    public class HotKeywordsList extends BaseBean {
        public HotKeywordsListData data;

        public class HotKeywordsListData extends BaseBean{
            public String searchtime;
            public List<String> suggestions;
        }
    }
}
