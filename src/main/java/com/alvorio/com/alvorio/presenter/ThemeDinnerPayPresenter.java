package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.BalancePayApi;
import com.alvorio.com.alvorio.api.ThemeDinnerPayActivityApi;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.mvp.Loadable;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.view.CostDetailView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThemeDinnerPayPresenter extends BasePresenter<CostDetailView> implements Loadable {

    /**
     * Supplied by the caller and may be null, in which case loadBalance sends nothing.
     */
    private ThemeDinnerPayActivityApi themeDinnerPayApi;
    private BalancePayApi balancePayApi;

    public ThemeDinnerPayPresenter(ThemeDinnerPayActivityApi themeDinnerPayApi, CostDetailView mView) {
        super(mView);
        this.themeDinnerPayApi = themeDinnerPayApi;
        // Built here rather than passed in; payBalance still checks it for null before use.
        balancePayApi = (BalancePayApi) ApiFactory.create(BalancePayApi.class, "");
    }

    /**
     * load does nothing, so data arrives only through explicit loadBalance or payBalance calls.
     */
    @Override
    public void load() {
    }

    /**
     * 加载余额信息
     */
    public void loadBalance(){
        if(themeDinnerPayApi != null) {
            // A fresh one-entry map per call; its JSON form is the request body.
            HashMap<String,String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            themeDinnerPayApi.getBalanceMsg(JsonUtils.toJson(params), MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BalanceMsgSuccessAction(this), new BalanceMsgErrorAction(this));
        }
    }

    public void payBalance(String orderId){
        if(balancePayApi != null) {
            // Two entries, token and orderId, serialized together as the request body.
            HashMap<String,String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("orderId",orderId);
            balancePayApi.balancePay(JsonUtils.toJson(params), MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BalancePaySuccessAction(this), new BalancePayErrorAction(this));
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Called by the balance error and failure branches. It calls the view's showLoading when a
     * view is attached and does nothing otherwise.
     */
    public void hideLoading(){
        CostDetailView mView = getView();
        if (mView != null){
            mView.showLoading();
        }
    }
}
