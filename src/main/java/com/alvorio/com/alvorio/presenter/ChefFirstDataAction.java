package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.bean.IndexChefBaseBean;

import rx.functions.Action1;

class ChefFirstDataAction implements Action1<IndexChefBaseBean> {
    final ChefFragmentPresenter presenter;

    ChefFirstDataAction(ChefFragmentPresenter aChefFragmentPresenter){
        presenter = aChefFragmentPresenter;
    }

    @Override
    public void call(IndexChefBaseBean indexChefBaseBean) {
        handleResult(indexChefBaseBean);
    }

    public void handleResult(IndexChefBaseBean indexChefBaseBean){
        if (indexChefBaseBean != null){
            // getData() is dereferenced twice without a check, so it must be non-null whenever the
            // response itself is.
            presenter.showBanners(indexChefBaseBean.getData().getBanner());
            presenter.showChefList(indexChefBaseBean.getData().getChefList());
        }else{
            presenter.showError((String)null);
        }
    }

}
