/*
 * Single-method callback, with no arguments or result, that implementers supply for retrying.
 */
package com.alvorio.com.alvorio.callback;

public interface RetryListener {
    void onRetry();
}
