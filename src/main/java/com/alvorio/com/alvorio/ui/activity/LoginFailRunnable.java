/*
 * After a failed login request, completes registration anyway with the bean held by the callback.
 */
package com.alvorio.com.alvorio.ui.activity;

class LoginFailRunnable implements Runnable {
    final LoginRequestCallback2 outer;

    LoginFailRunnable(LoginRequestCallback2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.onRegisterSuccess(outer.bean);
    }
}
