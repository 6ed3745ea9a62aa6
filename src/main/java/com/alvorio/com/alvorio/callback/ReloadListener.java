/*
 * Single-method callback, with no arguments or result, that implementers supply for reloading.
 */
package com.alvorio.com.alvorio.callback;

public interface ReloadListener {
    void onReload();
}
