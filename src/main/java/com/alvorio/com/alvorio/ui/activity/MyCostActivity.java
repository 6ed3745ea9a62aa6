/*
 * Shows the wallet balance and the top-up offers loaded by MyCostPresenter, which reports back
 * through the CostOrderView methods here. onResume requests the data each time the screen returns.
 * showCostInfo fills the balance and the list. Tapping an offer asks the presenter for an order,
 * and showCostOrder passes the order's WeChat fields to WxPayHelper. The banners list holds the
 * offers in list order, which is how a tapped position finds its offer.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.MyCostApi;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.CostOrderBean;
import com.alvorio.com.alvorio.presenter.MyCostPresenter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.CostOrderView;
import com.alvorio.com.alvorio.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: the balance and the top-up offers; an offer tapped becomes a top-up order paid by WeChat.
 */
public class MyCostActivity extends BaseSwipeBackActivity implements CostOrderView, AdapterView.OnItemClickListener {

    private TextView surplusTv;
    private ListView chargeListView;
    /**
     * Index-aligned with the rows of the list adapter, and replaced whole on every load.
     */
    private List<Cost.banner> banners = new ArrayList<>();
    private MyCostPresenter costPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cost);
        ((TextView) findViewById(R.id.title)).setText("我的钱包");
        surplusTv = (TextView) findViewById(R.id.tv_surplus);
        chargeListView = (ListView) findViewById(R.id.charge_listView);
        chargeListView.setOnItemClickListener(this);
        // Built once here and reused by both onResume and onItemClick.
        costPresenter = new MyCostPresenter((MyCostApi) ApiFactory.create(MyCostApi.class, ""), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time, so a top-up paid meanwhile shows in the balance.
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("");
            costPresenter.loadCost();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list rows were built from banners in the same order, so the position indexes
        // straight into it.
        Cost.banner banner = banners.get(position);
        showLoading("");
        costPresenter.createCostOrder(banner.id, banner.wallet);
    }

    @Override
    public void showCostInfo(Cost.CostBean data) {
        // A missing wallet shows an empty balance instead of failing.
        surplusTv.setText(data.wallet != null ? data.wallet.surplus : "");
        // A missing offer list becomes an empty one, so the list shows no rows and no position can
        // reach banners.get.
        banners = data.banner != null ? data.banner : new ArrayList<Cost.banner>();
        List<String> texts = new ArrayList<>();
        for (Cost.banner banner : banners) {
            texts.add(banner.description);
        }
        // A new adapter is set on each load, showing only each offer's description.
        chargeListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
    }

    @Override
    public void showCostOrder(CostOrderBean bean) {
        // Only the id, nonce, timestamp and signature of the order are passed, in that order.
        new WxPayHelper(this).pay(bean.data.wxid, bean.data.wxnoncestr, bean.data.wxtimestamp, bean.data.wxsign);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Closes the dialog opened by showLoading("") in onResume or onItemClick.
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }
}
