package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.bean.ChefDetailBaseBean;
import com.alvorio.com.alvorio.view.ChefDetailView;

import rx.functions.Action1;

class ChefDetailSuccessAction implements Action1<ChefDetailBaseBean> {
    final ChefDetailPresenter presenter;

    ChefDetailSuccessAction(ChefDetailPresenter aPresenter){
        presenter = aPresenter;
    }

    @Override
    public void call(ChefDetailBaseBean chefDetailBaseBean) {
        handleResult(chefDetailBaseBean);
    }

    public void handleResult(ChefDetailBaseBean baseBean){
        if (baseBean != null && baseBean.getCode() == 200){
            ChefDetailView mView = presenter.getView();
            if (mView != null){
                mView.showChefDetail(baseBean.getData());
            }
        }else{
            // A null response has no message, so null is passed; otherwise the server message is
            // forwarded, e.g. code 500 with msg "x" gives showError("x").
            presenter.showError(baseBean != null ? baseBean.getMsg() : null);
        }
    }

}
