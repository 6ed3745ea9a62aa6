/*
 * Adds to BaseBean a data field of type PrivateCustomBaseInfoBean, stored and returned by
 * reference.
 */
package com.alvorio.com.alvorio.bean;

public class PrivateCustomBaseInfoBaseBean extends BaseBean {
    private PrivateCustomBaseInfoBean data;

    public PrivateCustomBaseInfoBean getData() {
        return data;
    }

    public void setData(PrivateCustomBaseInfoBean data) {
        this.data = data;
    }
}
