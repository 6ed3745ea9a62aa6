package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.MyPromoCodeActivityApi;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.view.DataView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user's coupons (promo list) for MyPromoCodeActivity.
 */
public class PromoCodePresenter extends BasePresenter<DataView<PromoBeanData>> {

    private MyPromoCodeActivityApi promoApi;

    public PromoCodePresenter(MyPromoCodeActivityApi aPromoApi, DataView<PromoBeanData> aView) {
        super(aView);
        promoApi = aPromoApi;
    }

    /**
     * 加载优惠券列表; the list is the same in pick mode, the screen decides what can be picked.
     */
    public void loadPromoCodes(boolean isUserPromo) {
        if (promoApi != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            promoApi.getPromoCode(JsonUtils.toJson(params), MyApplication.getInstance().getClientInfo())
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PromoBeanData>() {
                        @Override
                        public void call(PromoBeanData promoBeanData) {
                            DataView<PromoBeanData> mView = getView();
                            if (mView != null) {
                                if (promoBeanData != null && 200 == promoBeanData.getCode()) {
                                    mView.showData(promoBeanData);
                                } else {
                                    mView.showDataError(promoBeanData != null ? promoBeanData.getMsg() : null);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showError(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String message) {
        DataView<PromoBeanData> mView = getView();
        if (mView != null) {
            mView.showDataError(null);
        }
    }
}
