/*
 * Generic result callback whose success also passes an integer event tag alongside the loaded
 * data.
 */
package com.alvorio.com.alvorio.listener;

public interface BaseMultiLoadedListener<T> {

    void onSuccess(int event_tag,T data);

    void onError(String message);

    void onException(String message);
}
