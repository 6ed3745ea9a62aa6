/*
 * Adds to BaseBean one data field holding an OrderDetailDataBean, null until set.
 */
package com.alvorio.com.alvorio.bean;

public class OrderDetailBean extends BaseBean {

    private OrderDetailDataBean data;

    public OrderDetailDataBean getData() {
        return data;
    }

    public void setData(OrderDetailDataBean data) {
        this.data = data;
    }
}
