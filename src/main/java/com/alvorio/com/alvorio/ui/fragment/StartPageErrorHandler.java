/*
 * Receives the start-image request's error, casts it to Throwable and hands it to onLoadError.
 */
package com.alvorio.com.alvorio.ui.fragment;

import rx.functions.Action1;

class StartPageErrorHandler implements Action1 {
    final PrivateCustomStartFragment fragment;

    StartPageErrorHandler(PrivateCustomStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onLoadError((Throwable) o);
    }

    public void onLoadError(Throwable error) {

    }
}
