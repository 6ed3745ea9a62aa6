package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.bean.IndexChefListBaseBean;

import rx.functions.Action1;

class ChefMoreDataAction implements Action1<IndexChefListBaseBean> {
    final ChefFragmentPresenter presenter;

    ChefMoreDataAction(ChefFragmentPresenter aChefFragmentPresenter){
        presenter = aChefFragmentPresenter;
    }

    @Override
    public void call(IndexChefListBaseBean indexChefListBaseBean) {
        handleResult(indexChefListBaseBean);
    }

    public void handleResult(IndexChefListBaseBean indexChefListBaseBean){
        if (indexChefListBaseBean != null){
            presenter.showChefList(indexChefListBaseBean.getData());
        }else{
            presenter.showError((String)null);
        }
    }

}
