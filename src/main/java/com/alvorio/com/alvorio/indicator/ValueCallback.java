/*
 * Delivers a single value of type T, or reports a failure or warning message.
 */
package com.alvorio.com.alvorio.indicator;

/**
 * 获取回调
 * 
 * 
 * @param <T>
 *            相应的数据类型
 */
public interface ValueCallback<T> {
	void deliverValue(T data);

	void deliverFailure(String msg);

	void deliverWarning(String msg);
}
