package com.alvorio.com.alvorio.presenter;

import rx.functions.Action1;

class ChoiceMoreDataErrorAction implements Action1<Throwable> {

    final ChoiceFragmentPresenter presenter;
    ChoiceMoreDataErrorAction(ChoiceFragmentPresenter aChoiceFragmentPresenter){
        presenter = aChoiceFragmentPresenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable){
        presenter.showError(throwable.getMessage());
    }

}
