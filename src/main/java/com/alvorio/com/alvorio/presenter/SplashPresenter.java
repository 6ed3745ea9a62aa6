/*
 * Splash presenter contract declaring general initialization plus an initOssService step.
 */
package com.alvorio.com.alvorio.presenter;

public interface SplashPresenter {

    void initialized();

    void initOssService();
}
