package com.alvorio.com.alvorio.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.BaseActivity;
import com.alvorio.com.alvorio.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.adapter.HotDinnerAdapter;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.bean.IndexHotDinner;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HotDinnerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView cooker_listView;
    private HotDinnerAdapter adapter;
    private String indexID;
    private List<HotDinnerData> dinnerDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_cookers);
        initView();
        getDinnerData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        indexID = getIntent().getStringExtra("indexID");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(title);
        cooker_listView = (ListView) findViewById(R.id.cooker_listView);
        cooker_listView.setOnItemClickListener(this);
    }

    private void initData() {
        adapter = new HotDinnerAdapter(HotDinnerActivity.this,dinnerDatas);
        cooker_listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectId = dinnerDatas.get(position).id;
        startActivity(new Intent(this,DinnerDetailActivity.class).putExtra("dinnerId",selectId));
    }

    /**
     * 饭局榜数据
     */
    private void getDinnerData() {
        StringBuffer strBuffer = new StringBuffer("http://api.dinnerhost.example/mobile/api").append("/index/dinnerList/"+ indexID);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showToast(HotDinnerActivity.this, "网络连接失败", 0);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final IndexHotDinner hotDinner = HttpUtils.getHttpResult(response, IndexHotDinner.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hotDinner != null) {
                            int code = hotDinner.getCode();
                            if (200 == code) {
                                List<HotDinnerData> tempDinnerDatas = hotDinner.getData();
                                if (tempDinnerDatas != null){
                                    dinnerDatas = tempDinnerDatas;
                                    initData();
                                }
                            } else {
                                UIUtils.showToast(HotDinnerActivity.this, hotDinner.getMsg(), 0);
                            }
                        }
                    }
                });
            }
        });
    }
}
