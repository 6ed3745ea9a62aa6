package com.alvorio.com.alvorio.presenter;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.ChefDetailView;

import rx.functions.Action1;

class ChefFollowAction implements Action1<BaseBean> {
    final ChefDetailPresenter presenter;

    ChefFollowAction(ChefDetailPresenter aPresenter){
        presenter = aPresenter;
    }


    @Override
    public void call(BaseBean baseBean) {
        handleResult(baseBean);
    }

    public void handleResult(BaseBean userTestBean){
        if (userTestBean != null){
            // hideLoading runs only on the two failure branches; the success branch does not call
            // it, and does nothing when getView returns null.
            if (200 == userTestBean.getCode()){
                ChefDetailView mView = presenter.getView();
                if (mView != null){
                    mView.onDataLoaded();
                }
            }else{
                presenter.hideLoading();
                ToastUtils.showToast(MyApplication.getInstance(),userTestBean.getMsg(),Toast.LENGTH_SHORT);
            }
        }else{
            presenter.hideLoading();
            ToastUtils.showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.connect_failuer_toast),Toast.LENGTH_SHORT);
        }
    }

}
