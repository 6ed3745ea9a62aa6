/*
 * Minimal presenter contract with a single initialization entry point.
 */
package com.alvorio.com.alvorio.presenter;

public interface Presenter {

    void initialized();
}
