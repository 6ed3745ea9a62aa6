package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.bean.IndexChoiceListBaseBean;

import rx.functions.Action1;

class ChoiceMoreDataAction implements Action1<IndexChoiceListBaseBean> {
    final ChoiceFragmentPresenter presenter;

    ChoiceMoreDataAction(ChoiceFragmentPresenter aChoiceFragmentPresenter){
        presenter = aChoiceFragmentPresenter;
    }

    @Override
    public void call(IndexChoiceListBaseBean indexChoiceBaseBean) {
        handleResult(indexChoiceBaseBean);
    }

    public void handleResult(IndexChoiceListBaseBean indexChoiceListBaseBean){
        if (indexChoiceListBaseBean != null){
            presenter.showDinnerList(indexChoiceListBaseBean.getData());
        }else{
            presenter.showError((String)null);
        }
    }

}
