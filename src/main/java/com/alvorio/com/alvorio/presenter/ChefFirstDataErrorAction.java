package com.alvorio.com.alvorio.presenter;

import rx.functions.Action1;

class ChefFirstDataErrorAction implements Action1<Throwable> {

    final ChefFragmentPresenter presenter;
    ChefFirstDataErrorAction(ChefFragmentPresenter aChefFragmentPresenter){
        presenter = aChefFragmentPresenter;
    }


    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable){
        presenter.showError(throwable.getMessage());
    }

}
