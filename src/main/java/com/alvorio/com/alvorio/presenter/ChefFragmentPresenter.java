package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.ChefFragmentApi;
import com.alvorio.com.alvorio.bean.IndexChefBannerBean;
import com.alvorio.com.alvorio.bean.IndexChefListBean;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.mvp.Loadable;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.view.IndexChefView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChefFragmentPresenter extends BasePresenter<IndexChefView> implements Loadable {

    /**
     * May be null; both load methods then return without sending a request.
     */
    private ChefFragmentApi chefFragmentApi;

    public ChefFragmentPresenter(ChefFragmentApi aChefFragmentApi,IndexChefView aView) {
        super(aView);
        chefFragmentApi = aChefFragmentApi;
    }

    /**
     * load exists for the Loadable contract and always fetches the first page.
     */
    @Override
    public void load() {
        loadFirstData();
    }

    /**
     * 加载第一页数据，包括banner及名厨列表
     */
    public void loadFirstData(){
        if(chefFragmentApi != null) {
            chefFragmentApi.getFirstData("1",MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChefFirstDataAction(this), new ChefFirstDataErrorAction(this));
        }
    }

    /**
     * 加载第一页后的名厨列表
     * @param aChefType
     * @param aLastChefListId
     * @param aLastHotNum
     */
    public void loadMoreData(String aChefType,String aLastChefListId,String aLastHotNum){
        if(chefFragmentApi != null) {
            // The three caller arguments are forwarded unchanged. A successful page goes through
            // ChefMoreDataAction to showChefList, the same method used for the first page.
            chefFragmentApi.getMoreData(aChefType,"1",aLastChefListId,aLastHotNum,MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChefMoreDataAction(this), new ChefMoreDataErrorAction(this));
        }
    }

    /**
     * 显示banners
     * @param aBanners
     */
    void showBanners(ArrayList<IndexChefBannerBean> aBanners){
        // When getView returns null, for example after the view detaches, the banners are dropped
        // without error.
        IndexChefView mView = getView();
        if (mView != null){
            mView.showChefBanners(aBanners);
        }
    }

    /**
     * 显示名厨列表
     * @param aIndexChefListBeans
     */
    void showChefList(List<IndexChefListBean> aIndexChefListBeans){
        IndexChefView mView = getView();
        if (mView != null){
            mView.showChefList(aIndexChefListBeans);
        }
    }

    /**
     * aErrorMsg is ignored, and the only effect is clearing the view's chef list. Every failure
     * path leads here, including a null response or an error on either page.
     */
    @Override
    public void showError(String aErrorMsg) {
        IndexChefView mView = getView();
        if (mView != null){
            mView.clearChefList();
        }
    }

    /**
     * Empty; neither load method here calls it, so this presenter drives no loading indicator.
     */
    @Override
    public void showLoading() {

    }
}
