/*
 * Shows the list of cooks for one index entry and opens a cook's detail screen when a row is
 * tapped. The title and index id arrive as intent extras, and the id is appended to the cook-list
 * URL. The request is enqueued with a CookerListCallback that holds this activity. setupAdapter
 * and onItemClick both read the cookers list, so row positions map directly to list indexes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CookerListBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;


import java.util.HashMap;
import java.util.List;

/**
 * Description :  厨师列表
 */
public class CookersActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView cooker_listView;
    CommonAdapter cookerAdapter;
    private String indexID;
    List<CookerListBean.CookerListBeanData> cookers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_cookers);
        // initView must run first, because it reads indexID from the intent and getCookers appends
        // that id to the request URL.
        initView();
        getCookers();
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

    void setupAdapter() {
        cookerAdapter = new CookerListAdapter(this, this, R.layout.item_alvorio, cookers);
        cooker_listView.setAdapter(cookerAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes cookers directly, so this assumes the list is the same one the adapter
        // was built from.
        CookerListBean.CookerListBeanData cookerListBeanData = cookers.get(position);
        Intent intent = new Intent(this, ChefDetailActivity.class);
        intent.putExtra("shopName", cookerListBeanData.shopname);
        intent.putExtra("cookId", cookerListBeanData.id);
        startActivity(intent);
    }


    /**
     * 获取厨师榜配置数据
     */
    public void getCookers() {
        showLoading("加载中..");
        // For indexID "7" the URL ends in /index/cookList/7; if the extra is missing, StringBuffer
        // appends the text "null".
        StringBuffer strBuffer = new StringBuffer("http://api.dinnerhost.example/mobile/api").append("/index/cookList/").append(indexID);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new CookerListCallback(this));
    }
}
