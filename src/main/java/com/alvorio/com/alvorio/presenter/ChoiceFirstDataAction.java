package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.bean.IndexChoiceBaseBean;

import rx.functions.Action1;

class ChoiceFirstDataAction implements Action1<IndexChoiceBaseBean> {
    final ChoiceFragmentPresenter presenter;

    ChoiceFirstDataAction(ChoiceFragmentPresenter aChoiceFragmentPresenter){
        presenter = aChoiceFragmentPresenter;
    }

    @Override
    public void call(IndexChoiceBaseBean indexChoiceBaseBean) {
        handleResult(indexChoiceBaseBean);
    }

    public void handleResult(IndexChoiceBaseBean indexChoiceBaseBean){
        if (indexChoiceBaseBean != null){
            // getData() is dereferenced three times without a check, so it must be non-null
            // whenever the response is.
            presenter.showBanners(indexChoiceBaseBean.getData().getBanner(),indexChoiceBaseBean.getData().getCatalog());
            presenter.showDinnerList(indexChoiceBaseBean.getData().getDinnerList());
        }else{
            presenter.showError((String)null);
        }
    }

}
