package com.alvorio.com.alvorio.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.BaseActivity;
import com.alvorio.com.alvorio.activity.FoodDinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.CookerListBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.Utils;
import com.alvorio.com.alvorio.widget.TagLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Description :  厨师列表
 */
public class CookersActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView cooker_listView;
    private CommonAdapter adapter;
    private String indexID;
    private List<CookerListBean.CookerListBeanData> foodDinnerDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_cookers);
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

    private void initData() {
        adapter = new CommonAdapter<CookerListBean.CookerListBeanData>(this, R.layout.item_alvorio, foodDinnerDatas) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, CookerListBean.CookerListBeanData item) {
                //  初始化基本数据
                viewHolder.setTextForTextView(R.id.iv_dinner_name, item.name);
                viewHolder.setTextForTextView(R.id.tv_dinner_time, item.shopname);
                viewHolder.setTextForTextView(R.id.tv_dinner_address, item.introduce);
                CircleImageView circleImageView = (CircleImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                imageLoader.displayImage(Utils.getSizeByScale(CookersActivity.this, item.imageurl, 1), circleImageView, mOptions);
                //  初始化标签
                TagLinearLayout tagLinearLayout = (TagLinearLayout) viewHolder.getContentView().findViewById(R.id.ll_tal_alvorio_item);
                Logger.e("tags", "tags" + item.tags);
                List<String> tags = Arrays.asList(item.tags.split(","));
                tagLinearLayout.initLinearLayouttags(tags, 200);
            }
        };
        cooker_listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CookerListBean.CookerListBeanData cookerListBeanData = foodDinnerDatas.get(position);
        Intent intent = new Intent(this, FoodDinnerDetailActivity.class);
        intent.putExtra("shopName", cookerListBeanData.shopname);
        intent.putExtra("cookId", cookerListBeanData.id);
        startActivity(intent);
    }


    /**
     * 获取厨师榜配置数据
     */
    public void getCookers() {
        showDialog("加载中..");
        StringBuffer strBuffer = new StringBuffer("http://api.dinnerhost.example/mobile/api").append("/index/cookList/").append(indexID);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(CookersActivity.this, "网络连接失败", 0);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final CookerListBean foodDinnerBean = HttpUtils.getHttpResult(response, CookerListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (foodDinnerBean != null) {
                            int code = foodDinnerBean.getCode();
                            if (200 == code) {
                                foodDinnerDatas = foodDinnerBean.getData();
                                if (adapter == null && foodDinnerDatas != null) {
                                    initData();
                                }
                            } else {
                                UIUtils.showToast(CookersActivity.this, foodDinnerBean.getMsg(), 0);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }
}
