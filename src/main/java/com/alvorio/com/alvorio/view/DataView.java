/*
 * Generic view that receives either one data value of type T or an error message.
 */
package com.alvorio.com.alvorio.view;

public interface DataView<T> extends BaseView {

    /**
     * 显示数据
     * @param data
     */
    void showData(T data);


    /**
     * 显示错误
     */
    void showDataError(String msg);

}
