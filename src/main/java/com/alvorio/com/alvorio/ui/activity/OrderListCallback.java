/*
 * Delivers one page of the chef order list from OkHttp's background thread to ChefOrderActivity's
 * UI thread. A failed call goes to OrderListFailureTask. A response is parsed into an OrderBean
 * and handed to OrderListResultTask, which handles both refresh and load-more pages.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/* 创建返回对象 */
class OrderListCallback implements Callback {
    /* 从外部类中取出外部Activity对象*/
    final ChefOrderActivity activity;

    OrderListCallback(ChefOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
          activity.runOnUiThread(new OrderListFailureTask(this));

        }

    @Override
    public void onResponse(Response response) throws IOException {
          // 获取服务器返回数据
          OrderBean bean = HttpUtils.parseResponse(response, OrderBean.class);
          activity.runOnUiThread(new OrderListResultTask(this, bean));
    }
}
