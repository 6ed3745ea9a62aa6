/*
 * Delivers results of type T as indexed data, or reports a failure or warning message.
 */
package com.alvorio.com.alvorio.indicator;

/**
 * 获取回调
 *
 * @param <T> 相应的数据类型
 */
@SuppressWarnings("UnusedDeclaration")
public interface DataCallback<T> {
    void deliverIndexed(int postion, T data);

    void deliverFailure(String msg);

    void deliverWarning(String msg);
}
