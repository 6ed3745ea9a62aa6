package com.alvorio.com.alvorio.presenter;

import rx.functions.Action1;

class ChefDetailErrorAction implements Action1<Throwable> {
    final ChefDetailPresenter presenter;
    ChefDetailErrorAction(ChefDetailPresenter aPresenter){
        presenter = aPresenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable){
        presenter.showError((String)null);
    }

}
