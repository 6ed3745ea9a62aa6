/*
 * Wraps a CustomOrderDetailDataBean payload in a BaseBean response; getData returns null until
 * setData is called.
 */
package com.alvorio.com.alvorio.bean;

public class CustomOrderDetailBean extends BaseBean {

    private CustomOrderDetailDataBean data;

    public CustomOrderDetailDataBean getData() {
        return data;
    }

    public void setData(CustomOrderDetailDataBean data) {
        this.data = data;
    }
}
