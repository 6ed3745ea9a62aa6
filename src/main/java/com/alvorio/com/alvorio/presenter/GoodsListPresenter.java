package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.GoodsListFragmentApi;
import com.alvorio.com.alvorio.bean.GoodsListMobileBean;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.view.GoodsListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品列表: loads a page of goods and hands it to the view; a failed page clears it.
 */
public class GoodsListPresenter extends BasePresenter<GoodsListView> {

    private GoodsListFragmentApi goodsListFragmentApi;

    public GoodsListPresenter(GoodsListFragmentApi aGoodsListFragmentApi, GoodsListView aView) {
        super(aView);
        goodsListFragmentApi = aGoodsListFragmentApi;
    }

    public void loadGoodsList(String pageNum, String pageSize) {
        goodsListFragmentApi.getGoodsList(pageNum, pageSize, MyApplication.getInstance().getClientInfo())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GoodsListMobileBean>() {
                    @Override
                    public void call(GoodsListMobileBean bean) {
                        GoodsListView mView = getView();
                        if (mView != null) {
                            mView.showGoodsList(bean.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String aErrorMsg) {
        GoodsListView mView = getView();
        if (mView != null) {
            mView.clearGoodsList();
        }
    }
}
