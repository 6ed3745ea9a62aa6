package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.MyCostApi;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.CostOrderBean;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.view.CostOrderView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 钱包: the balance with its top-up offers, and top-up orders.
 */
public class MyCostPresenter extends BasePresenter<CostOrderView> {

    private MyCostApi costApi;

    public MyCostPresenter(MyCostApi aCostApi, CostOrderView aView) {
        super(aView);
        costApi = aCostApi;
    }

    public void loadCost() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        costApi.getMyCost(JsonUtils.toJson(params)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Cost>() {
                    @Override
                    public void call(Cost cost) {
                        CostOrderView mView = getView();
                        if (mView != null) {
                            mView.hideLoading();
                            if (cost != null && 200 == cost.getCode()) {
                                mView.showCostInfo(cost.data);
                            } else {
                                mView.showToast(cost != null ? cost.getMsg() : "");
                            }
                        }
                    }
                }, new ErrorAction());
    }

    /** A top-up order for the offer (banner) with this id and amount. */
    public void createCostOrder(String activityId, String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("activityId", activityId);
        params.put("money", money);
        costApi.createCostOrder(JsonUtils.toJson(params)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CostOrderBean>() {
                    @Override
                    public void call(CostOrderBean bean) {
                        CostOrderView mView = getView();
                        if (mView != null) {
                            mView.hideLoading();
                            if (bean != null && 200 == bean.getCode()) {
                                mView.showCostOrder(bean);
                            } else {
                                mView.showToast(bean != null ? bean.getMsg() : "");
                            }
                        }
                    }
                }, new ErrorAction());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String message) {
        CostOrderView mView = getView();
        if (mView != null) {
            mView.hideLoading();
            mView.showError(message);
        }
    }

    private class ErrorAction implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            showError("网络连接失败");
        }
    }
}
