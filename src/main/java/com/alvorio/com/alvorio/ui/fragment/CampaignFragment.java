/*
 * Shows the home campaign list. It inflates a list under a loading layout, sends one asynchronous
 * request, and lets CampaignCallback and its runnables fill the shared campaigns list and adapter,
 * or show an error. Item taps and retry taps are handled by separate listener classes that reach
 * back into the package-visible fields. The pending call is cancelled in onDestroy.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CampaignDataBean;
import com.alvorio.com.alvorio.ui.adapter.CampaignListAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import java.util.ArrayList;

/**
 * 首页-活动列表
 */
public class CampaignFragment extends BaseFragment2 {

    private View rootView;

    private ListView listView;
    CampaignListAdapter adapter;
    /**
     * Backing list handed to the adapter. The result runnable appends to it and the click listener
     * indexes into it, so it must remain the same instance.
     */
    ArrayList<CampaignDataBean> campaigns;

    private Call call;

    LoadingLayout loadingLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, the listeners and the first request are set up only on the first call. Later
        // calls reuse the kept view, so the data loads once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_index, container, false);
            initViews(rootView);
            loadData();
        } else {
            // A reused view can still be attached to its previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }

    private void initViews(View view) {
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);
        listView = (ListView) view.findViewById(R.id.dinner_listView);
        campaigns = new ArrayList<>();
        adapter = new CampaignListAdapter(getActivity(), listView, campaigns);
        listView.setAdapter(adapter);

        // 绑定事件
        setupListeners(listView);
    }

    private void setupListeners(ListView listView) {
        // 点击事件
        listView.setOnItemClickListener(new CampaignItemClickListener(this));
        // 点击重试
        loadingLayout.setRetryListener(new CampaignRetryListener(this));
    }

    final void loadData() {
        requestCampaigns();
    }

    public void requestCampaigns() {
        StringBuffer url = new StringBuffer("http://api.dinner-app.example/mobile/apiv2").append("/index/campaign");
        call = HttpUtils.getWithVersion(url.toString());
        call.enqueue(new CampaignCallback(this));
    }

    final void hideLoading() {
        loadingLayout.setLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel call
        if (call != null) {
            call.cancel();
        }
    }
}
