package com.alvorio.com.alvorio.presenter;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import rx.functions.Action1;

class ChefErrorAction implements Action1<Throwable> {
    final ChefDetailPresenter presenter;
    ChefErrorAction(ChefDetailPresenter aPresenter){
        presenter = aPresenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable){
        presenter.hideLoading();
        // The text is read from the application's resources at call time, so it follows the
        // current resource configuration.
        ToastUtils.showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.connect_failuer_toast),Toast.LENGTH_SHORT);
    }

}
