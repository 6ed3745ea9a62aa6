/*
 * Edits a dinner's nearby-transport and parking text, taking the ChefDinnerDetailDataBean from the
 * "chefDinner" extra and pre-filling both fields from it. A click validates both trimmed values,
 * stores them in the bean and posts them with the token and dinner id. On response code 200 the
 * updated bean is returned as the "chefDinner" result and the activity finishes. Any other code
 * shows the server's message.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 附近交通
 */
public class CreateDinnerAddTrafficActivity extends BaseActivity {

    private EditText trafficEdt,parkingEdt;
    private ChefDinnerDetailDataBean chefDinnerDetailDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_traffic);
        // initView must run before initData, because initData reads the bean and the fields it
        // assigns.
        initView();
        initData();
    }
    private void initView(){
        chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        trafficEdt = (EditText) findViewById(R.id.dinner_traffic_edt);
        parkingEdt = (EditText) findViewById(R.id.dinner_parking_edt);
    }

    private void initData(){
        trafficEdt.setText(chefDinnerDetailDataBean.getTransportation());
        parkingEdt.setText(chefDinnerDetailDataBean.getParking());
    }

    /**
     * Every click submits. Values are trimmed, so whitespace-only input counts as empty. The
     * transport value is written to the bean before parking is checked, so an empty parking field
     * still leaves the new transport in the bean.
     */
    public void onClick(View view){
        String traffic = trafficEdt.getText().toString().trim();
        if(TextUtils.isEmpty(traffic)){
            UIUtils.showToast(getBaseContext(),"附近交通不能为空",Toast.LENGTH_SHORT);
            return;
        }
        chefDinnerDetailDataBean.setTransportation(traffic);

        String parking = parkingEdt.getText().toString().trim();
        if(TextUtils.isEmpty(parking)){
            UIUtils.showToast(getBaseContext(),"附近停车不能为空",Toast.LENGTH_SHORT);
            return;
        }
        chefDinnerDetailDataBean.setParking(parking);

        alterDinnerTraffic(traffic,parking);
    }

    /**
     * Sends the values passed in rather than rereading the fields, which matches what was just
     * stored in the bean.
     */
    public void alterDinnerTraffic(String traffic,String parking) {
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("https://api.dinner.example/mobile/api")
                .append("/dinner/store/update/surrounding");
        final Map<String, Object> dataMap = new HashMap();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
        dataMap.put("transportation",traffic);
        dataMap.put("parking",parking);

        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The enqueue callbacks run off the main thread, so the dialog and toast work is
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsing happens on the worker thread, and only the resulting bean is used on the
                // UI thread.
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null parse result only closes the dialog, and the user stays on the
                        // screen with no message.
                        if (null != baseBean) {
                            int code = baseBean.getCode();
                            // Only code 200 returns the bean to the caller and closes the screen.
                            if (200 == code) {
                                Intent intent = new Intent();
                                intent.putExtra("chefDinner",chefDinnerDetailDataBean);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                UIUtils.showToast(getBaseContext(),baseBean.getMsg(),Toast.LENGTH_SHORT);
                            }
                        }

                    }
                });
            }
        });

    }
}
