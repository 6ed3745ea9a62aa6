/*
 * Edits a dinner's nearby transport and parking notes and posts them to the server. The bean from
 * the "chefDinner" extra fills both fields. onClick checks each trimmed text in order, stores it
 * in the bean and then calls updateSurrounding. That method sends the token, dinnerId and both
 * texts, and AddTrafficCallback receives the reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.HashMap;

public class CreateDinnerAddTrafficActivity extends BaseSwipeBackActivity{

    private EditText trafficEdit;
    private EditText parkingEdit;
    ChefDinnerDetailDataBean chefDinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_traffic);
        initViews();
        fillData();
    }

    private void initViews() {
        chefDinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        trafficEdit = (EditText)findViewById(R.id.dinner_traffic_edt);
        parkingEdit = (EditText)findViewById(R.id.dinner_parking_edt);
    }

    private void fillData(){
        trafficEdit.setText(chefDinner.getTransportation());
        parkingEdit.setText(chefDinner.getParking());
    }

    public void onClick(View view){
        String traffic = trafficEdit.getText().toString().trim();
        // A failed check shows a toast and returns early. When only parking is empty, the new
        // transportation text is already stored in the bean.
        if(TextUtils.isEmpty(traffic)){
            ToastUtils.showToast(MyApplication.getInstance(), "附近交通不能为空", Toast.LENGTH_SHORT);
            return;
        }else{
            chefDinner.setTransportation(traffic);
        }
        String parking = parkingEdit.getText().toString().trim();
        if(TextUtils.isEmpty(parking)){
            ToastUtils.showToast(MyApplication.getInstance(), "附近停车不能为空", Toast.LENGTH_SHORT);

            return;
        }else{
            chefDinner.setParking(parking);
        }
        updateSurrounding(traffic, parking);
    }

    public void updateSurrounding(String transport, String parking){
        // The request is posted only when the login check passes; otherwise the bean keeps the
        // values and nothing is sent.
        if(AppUtils.checkLoginOrPrompt(this)){
            showLoading("");
            StringBuffer sb = new StringBuffer("http://api.supperclub.example/mobile/api")
                    .append("/dinner/store/update/surrounding");
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", chefDinner.getId());
            params.put("transportation", transport);
            params.put("parking", parking);
            HttpUtils.postObjectMap(sb.toString(), params).enqueue(new AddTrafficCallback(this));
        }
    }
}
