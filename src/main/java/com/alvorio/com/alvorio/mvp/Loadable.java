package com.alvorio.com.alvorio.mvp;

/** A presenter that starts its first load */
public interface Loadable {
    void load();
}
