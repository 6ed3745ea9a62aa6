/*
 * Wraps a DinnerDetailDataBean payload in a BaseBean response, reached through getData and
 * setData.
 */
package com.alvorio.com.alvorio.bean;

public class DinnerDetailBean extends BaseBean {


    private DinnerDetailDataBean data;

    public DinnerDetailDataBean getData() {
        return data;
    }

    public void setData(DinnerDetailDataBean data) {
        this.data = data;
    }
}
