package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.OrderApi;
import com.alvorio.com.alvorio.api.ThemeWriteOrderApi;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.mvp.Loadable;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.view.ThemeDinnerView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThemeWriteOrderPresenter extends BasePresenter<ThemeDinnerView> implements Loadable {

    /**
     * Passed in by the caller; if null, checkPromo sends nothing.
     */
    private ThemeWriteOrderApi themeWriteOrderApi;
    private OrderApi orderApi;

    public ThemeWriteOrderPresenter(ThemeWriteOrderApi aThemeWriteOrderApi, ThemeDinnerView aView) {
        super(aView);
        themeWriteOrderApi = aThemeWriteOrderApi;
        // Built here rather than passed in; createOrder still checks it for null.
        orderApi = (OrderApi) ApiFactory.create(OrderApi.class, "");
    }

    @Override
    public void load() {
    }

    /**
     * 加载优惠码信息
     */
    public void checkPromo(String aPromoCode, String aOrderCount, String aCustomMadePrice, int aType) {
        // aType is never sent to the server; it rides along in PromoCheckSuccessAction and decides
        // whether a rejection message is shown.
        if(themeWriteOrderApi != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("code", aPromoCode);
            // dinnerTimeId and customtype are fixed literals, so only code, orderCount and
            // customMadePrice vary from call to call.
            params.put("dinnerTimeId", "0");
            params.put("orderCount", aOrderCount);
            params.put("customtype", "1");
            params.put("customMadePrice", aCustomMadePrice);
            themeWriteOrderApi.judgePromo(JsonUtils.toJson((Object) params), MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PromoCheckSuccessAction(this, aType), new PromoCheckErrorAction(this));
        }
    }

    /**
     * 生成订单
     */
    public void createOrder(String aThemeDinnerId, String aOrderCount, String aDinnerTime, String aPromoCode, String aRemark) {
        if(orderApi != null) {

            // Six string entries, all caller values passed in unchanged, serialized into one JSON
            // body.
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("themeDinnerId", aThemeDinnerId);
            params.put("orderCount", aOrderCount);
            params.put("dinnerTime", aDinnerTime);
            params.put("promoCode", aPromoCode);
            params.put("remark", aRemark);

            orderApi.createThemeDinnerOrder(JsonUtils.toJson(params), MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CreateOrderSuccessAction(this), new CreateOrderErrorAction(this));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Used by the promo and order callbacks on failure. It calls the view's showLoading when a
     * view is attached and otherwise does nothing.
     */
    public void hideLoading(){
        ThemeDinnerView mView = getView();
        if (mView != null){
            mView.showLoading();
        }
    }
}
