package com.alvorio.com.alvorio.presenter;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.CostDetailView;

import rx.functions.Action1;

class BalancePaySuccessAction implements Action1<Cost> {
    final ThemeDinnerPayPresenter presenter;

    BalancePaySuccessAction(ThemeDinnerPayPresenter aPresenter){
        presenter = aPresenter;
    }

    @Override
    public void call(Cost cost) {
        handleResult(cost);
    }

    public void handleResult(Cost costBase){
        // A null Cost goes to the outer else branch and gets a toast without a server message.
        if (costBase != null){
            if (200 == costBase.getCode()){
                // The success branch does not call hideLoading, and nothing reaches the screen
                // when getView returns null.
                CostDetailView mView = presenter.getView();
                if (mView != null){
                    mView.showCostUpdate(costBase.data);
                }
            }else{
                presenter.hideLoading();
                ToastUtils.showToast(MyApplication.getInstance(),costBase.getMsg(),Toast.LENGTH_SHORT);
            }
        }else{
            presenter.hideLoading();
            ToastUtils.showToast(MyApplication.getInstance(),"",Toast.LENGTH_SHORT);
        }
    }

}
