/*
 * Shows a special campaign's items in a list under an inflated header, with the campaign taken
 * from the "campignId" extra. onCreate binds views with Butter Knife, adds the header before
 * attaching the adapter, wires item clicks and retry, and then posts to the campaign item
 * endpoint, with the response going to ThemeCallback. A click on an item opens one of two detail
 * screens depending on the item's type, after shifting the position to skip the header.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CampaignDetailBean;
import com.alvorio.com.alvorio.ui.adapter.CampaignAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import java.util.ArrayList;

/**
 * 专题活动界面
 */

public class ThemeActivityActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    ArrayList<CampaignDetailBean.CampaignDetailDataBean> items;
    CampaignAdapter adapter;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.index_bottom_gridview)
    ListView listView;

    private String campaignId;
    TextView headerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_activity);
        // Binding must follow setContentView, or the annotated views would not be found.
        ButterKnife.bind(this);
        initHeader();
        initAdapter();
        bindListeners();
        loadCampaign();
    }

    private void initHeader() {
        mLoadingLayout.setLoading(true);
        // The key is read exactly as spelled; if the extra is missing, "null" is appended to the
        // request path.
        campaignId = getIntent().getStringExtra("campignId");
        View view = LayoutInflater.from(this).inflate(R.layout.layout_them_activity_top, null);
        headerText = (TextView) view.findViewById(R.id.textView1);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        listView.addHeaderView(view);
    }

    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new CampaignAdapter(this, items);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        mLoadingLayout.setRetryListener(new ThemeRetryListener(this));
    }

    private void openDetail(int position) {
        // A type above 1, such as 2, opens the theme dinner detail with "cookId"; a type of 0 or 1
        // opens the dinner detail with "dinnerId"; both pass the item's dinner id.
        if (items.get(position).getType() > 1) {
            startActivity(new Intent(getBaseContext(), ThemeDinnerDetailActivity.class).putExtra("cookId", items.get(position).getDinner_id()));
        } else {
            startActivity(new Intent(getBaseContext(), DinnerDetailActivity.class).putExtra("dinnerId", items.get(position).getDinner_id()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position < 1) {
            return;
        }
        // List position 1 maps to items[0] because of the header row.
        openDetail(position - 1);
    }

    final void loadCampaign() {
        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/apiv2")
                .append("/index/campaignItem/").append(campaignId);
        // The body is empty and no token is sent, unlike the other requests here.
        Call localCall = HttpUtils.postData(urlBuilder.toString(), "");
        localCall.enqueue(new ThemeCallback(this));
    }

    /**
     * Any click routed to this handler closes the screen, whatever the view.
     */
    public void onClick(View v) {
        this.finish();
    }
}
