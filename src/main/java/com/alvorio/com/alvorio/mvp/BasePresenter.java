package com.alvorio.com.alvorio.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter holding its view weakly: getView() is null once the view is gone.
 */
public abstract class BasePresenter<V> {

    private final WeakReference<V> viewRef;

    public BasePresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef.get();
    }

    public abstract void showLoading();

    public abstract void showError(String message);
}
