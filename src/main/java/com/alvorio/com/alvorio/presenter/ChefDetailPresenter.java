package com.alvorio.com.alvorio.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ChefDetailActivityApi;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeWriteOrderActivity;
import com.alvorio.com.alvorio.ui.adapter.ChefSelectThemeDinnerAdapter;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.view.ChefDetailView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 私厨详情：加载详情、收藏、选择主题晚餐下单
 */
public class ChefDetailPresenter extends BasePresenter<ChefDetailView> {

    private ChefDetailActivityApi chefDetailApi;
    private Dialog selectDialog;

    public ChefDetailPresenter(ChefDetailActivityApi aChefDetailApi, ChefDetailView aView) {
        super(aView);
        chefDetailApi = aChefDetailApi;
    }

    /**
     * 加载私厨详情
     */
    public void loadChefDetail(String aCookId) {
        if (chefDetailApi != null) {
            showLoading();
            chefDetailApi.getChefDetail(aCookId, JsonUtils.toJson(tokenParams()), MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChefDetailSuccessAction(this), new ChefDetailErrorAction(this));
        }
    }

    /**
     * 收藏（add）或取消收藏（remove）私厨
     */
    public void collectChef(String aCookId, String aCollectionStatus) {
        if (chefDetailApi != null) {
            chefDetailApi.collectionChef(aCookId, aCollectionStatus, JsonUtils.toJson(tokenParams()), MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChefFollowAction(this), new ChefErrorAction(this));
        }
    }

    /**
     * 选择一个主题晚餐后下单
     */
    public void startWriteOrder(ChefDetailActivity aActivity, ArrayList<ChefThemeDinner> aDinners, ArrayList<String> aOpenTimes) {
        selectDialog = new Dialog(aActivity, R.style.Theme_dialog);
        selectDialog.setContentView(R.layout.dialog_chef_select_theme_dinner);
        Window window = selectDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ChefSelectThemeDinnerAdapter adapter = new ChefSelectThemeDinnerAdapter(aActivity, aDinners);
        ListView listView = (ListView) selectDialog.findViewById(R.id.lv_theme_dinner);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChefSelectItemListener(this, adapter));
        selectDialog.findViewById(R.id.tv_advance_confirm).setOnClickListener(new ChefOrderClickListener(this, aActivity, aDinners, adapter, aOpenTimes));
        selectDialog.show();
    }

    /**
     * 填写主题晚餐订单
     */
    public void startWriteOrder(ChefDetailActivity aActivity, ChefThemeDinner aDinner, ArrayList<String> aOpenTimes) {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        aActivity.startActivity(new Intent(aActivity, ThemeWriteOrderActivity.class)
                .putExtra("chefThemeDinner", aDinner).putStringArrayListExtra("openTimes", aOpenTimes));
    }

    private HashMap<String, String> tokenParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        return params;
    }

    void hideLoading() {
        ChefDetailView mView = getView();
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        ChefDetailView mView = getView();
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void showError(String aErrorMsg) {
        ChefDetailView mView = getView();
        if (mView != null) {
            mView.showError(aErrorMsg);
        }
    }
}
