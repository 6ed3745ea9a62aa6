package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CatalogBean;
import com.alvorio.com.alvorio.ui.adapter.CatalogAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.util.ArrayList;

/**
 * The dinners of one category of the Choice tab (extras campignId, title); pull to reload.
 */
public class CatalogActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;

    ArrayList<CatalogBean> catalogList;

    CatalogAdapter catalogAdapter;

    private String catalogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        catalogId = getIntent().getStringExtra("campignId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        catalogList = new ArrayList<>();
        catalogAdapter = new CatalogAdapter(this, catalogList);
        ListView listView = (ListView) findViewById(R.id.lv_catalog);
        listView.setAdapter(catalogAdapter);
        listView.setOnItemClickListener(this);
        swipeRefreshLayout.post(new CatalogRefreshStartTask(this));
        swipeRefreshLayout.post(new CatalogReloadTask(this));
    }

    final void reloadCatalog() {
        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/apiv2")
                .append("/index/catalogItem/").append(catalogId);
        HttpUtils.postData(urlBuilder.toString(), "").enqueue(new CatalogCallback(this));
    }

    @Override
    public void onRefresh() {
        reloadCatalog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CatalogBean bean = catalogList.get(position);
        if (bean.getType() > 1) {
            startActivity(new Intent(getBaseContext(), ThemeDinnerDetailActivity.class).putExtra("cookId", bean.getDinnerId()));
        } else {
            startActivity(new Intent(getBaseContext(), DinnerDetailActivity.class).putExtra("dinnerId", bean.getDinnerId()));
        }
    }

    public void onClick(View v) {
        this.finish();
    }
}
