package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.ChoiceFragmentApi;
import com.alvorio.com.alvorio.bean.IndexChoiceBannerBean;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerBean;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerCategoryBean;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.mvp.Loadable;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.view.IndexChoiceView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceFragmentPresenter extends BasePresenter<IndexChoiceView> implements Loadable {

    /**
     * When null, both load methods return without sending anything.
     */
    private ChoiceFragmentApi choiceFragmentApi;

    public ChoiceFragmentPresenter(ChoiceFragmentApi aChoiceFragmentApi,IndexChoiceView aView) {
        super(aView);
        choiceFragmentApi = aChoiceFragmentApi;
    }

    @Override
    public void load() {
        loadFirstData();
    }

    /**
     * 点此的第一页加载，包括banner及文章列表
     */
    public void loadFirstData(){
        if(choiceFragmentApi != null) {
            choiceFragmentApi.getFirstData("1",MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChoiceFirstDataAction(this), new ChoiceFirstDataErrorAction(this));
        }
    }

    /**
     * 加載點此文章
     * @param aLastDinnerId
     * @param aLastHotNum
     */
    public void loadMoreData(String aLastDinnerId,String aLastHotNum){
        if(choiceFragmentApi != null) {
            // The two caller arguments are forwarded unchanged with the client info; a success
            // goes through ChoiceMoreDataAction to showDinnerList.
            choiceFragmentApi.getMoreData("1",aLastDinnerId,aLastHotNum, MyApplication.getInstance().getClientInfo()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChoiceMoreDataAction(this), new ChoiceMoreDataErrorAction(this));
        }
    }

    /**
     * Empty; neither load method here calls it.
     */
    @Override
    public void showLoading() {

    }

    /**
     * 显示banners和栏目分类
     * @param aBanners
     * @param aCategoryBeans
     */
    void showBanners(ArrayList<IndexChoiceBannerBean> aBanners,ArrayList<IndexChoiceDinnerCategoryBean> aCategoryBeans){
        // Banners and categories arrive in one call, so the view gets both from the same response.
        IndexChoiceView mView = getView();
        if (mView != null){
            mView.showChoiceBannersAndCategories(aBanners,aCategoryBeans);
        }
    }

    /**
     * 显示点此文章列表
     * @param aIndexChoiceDinnerBeen
     */
    void showDinnerList(List<IndexChoiceDinnerBean> aIndexChoiceDinnerBeen){
        IndexChoiceView mView = getView();
        if (mView != null){
            mView.showChoiceDinners(aIndexChoiceDinnerBeen);
        }
    }

    /**
     * The message is ignored. Every failure, whether a network error or a null response on either
     * page, ends in clearChoice.
     */
    @Override
    public void showError(String aErrorMsg) {
        IndexChoiceView mView = getView();
        if (mView != null){
            mView.clearChoice();
        }
    }
}
