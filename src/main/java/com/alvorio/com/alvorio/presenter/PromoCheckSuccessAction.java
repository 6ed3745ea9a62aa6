package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.bean.CountCodeBean;
import com.alvorio.com.alvorio.view.ThemeDinnerView;

import rx.functions.Action1;

class PromoCheckSuccessAction implements Action1<CountCodeBean> {
    final ThemeWriteOrderPresenter presenter;
    /**
     * Copied from aType; it is passed to showCreateOrderStatus and decides whether a rejection
     * message is shown.
     */
    final int position;

    PromoCheckSuccessAction(ThemeWriteOrderPresenter aPresenter, int aType){
        presenter = aPresenter;
        position = aType;
    }

    @Override
    public void call(CountCodeBean countCodeBean) {
        handleResult(countCodeBean);
    }

    public void handleResult(CountCodeBean countCodeBean){
        // A null response, or no attached view, does nothing at all: no toast and no hideLoading.
        if (countCodeBean != null){
            ThemeDinnerView mView = presenter.getView();
            if (mView != null){
                if (200 == countCodeBean.getCode()){
                    // data is dereferenced when the code is 200, so it must be non-null then.
                    mView.showCreateOrderStatus(countCodeBean.data.totalPrice,countCodeBean.data.code,position);
                }else{
                    // Non-200 results are shown only when position is positive. With 0 or a
                    // negative value the rejection is silent, e.g. position 0 with code 400 shows
                    // nothing.
                    if(position>0)mView.showCreateOrderError(countCodeBean.getMsg());
                }

            }
        }
    }

}
