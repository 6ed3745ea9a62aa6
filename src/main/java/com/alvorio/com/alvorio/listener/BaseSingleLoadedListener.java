/*
 * Generic result callback with separate error and exception paths, success passing only the data.
 */
package com.alvorio.com.alvorio.listener;

public interface BaseSingleLoadedListener<T> {

    void onSuccess(T data);

    void onError(String message);

    void onException(String message);
}
