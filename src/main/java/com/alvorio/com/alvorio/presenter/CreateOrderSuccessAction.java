package com.alvorio.com.alvorio.presenter;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ThemeDinnerCreateOrderBaseBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.ThemeDinnerView;

import rx.functions.Action1;

class CreateOrderSuccessAction implements Action1<ThemeDinnerCreateOrderBaseBean> {
    final ThemeWriteOrderPresenter presenter;

    CreateOrderSuccessAction(ThemeWriteOrderPresenter aPresenter){
        presenter = aPresenter;
    }

    @Override
    public void call(ThemeDinnerCreateOrderBaseBean themeDinnerCreateOrderBaseBean) {
        handleResult(themeDinnerCreateOrderBaseBean);
    }

    /**
     * 预约结果
     * @param themeDinnerOrderBaseBean
     */
    public void handleResult(ThemeDinnerCreateOrderBaseBean themeDinnerOrderBaseBean){
        if (themeDinnerOrderBaseBean != null){
            // On success hideLoading is not called here, and nothing is shown when getView returns
            // null.
            if (200 == themeDinnerOrderBaseBean.getCode()){
                ThemeDinnerView mView = presenter.getView();
                if (mView != null){
                    mView.showCreateOrderResult(themeDinnerOrderBaseBean.getData());
                }
            }else{
                // The toast comes before hideLoading on both failure branches, matching the order
                // in CreateOrderErrorAction.
                ToastUtils.showToast(MyApplication.getInstance(),themeDinnerOrderBaseBean.getMsg(),Toast.LENGTH_SHORT);
                presenter.hideLoading();
            }
        }else{
            ToastUtils.showToast(MyApplication.getInstance(),"",Toast.LENGTH_SHORT);
            presenter.hideLoading();
        }
    }

}
