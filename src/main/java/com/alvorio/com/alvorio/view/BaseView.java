/*
 * Common view callbacks for showing messages, errors, toasts and a loading state.
 */
package com.alvorio.com.alvorio.view;

/**
 * BaseView
 */

public interface BaseView {
    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showToast(String message);
}
