/*
 * Callback contract that reports a typed result, an error message, or an empty-data signal.
 */
package com.alvorio.com.alvorio.bean;

public interface IBaseControllerBean<T> {
    void onLoadSuccess(T entity);
    void onLoadError(String eMsg);
    void onDataEmpty();
}
