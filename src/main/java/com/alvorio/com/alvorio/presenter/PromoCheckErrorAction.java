package com.alvorio.com.alvorio.presenter;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import rx.functions.Action1;

class PromoCheckErrorAction implements Action1<Throwable> {
    final ThemeWriteOrderPresenter presenter;
    PromoCheckErrorAction(ThemeWriteOrderPresenter aPresenter){
        presenter = aPresenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable){
        ToastUtils.showToast(MyApplication.getInstance(),"",Toast.LENGTH_SHORT);
        presenter.hideLoading();
    }

}
