/*
 * Wraps an IndexHotDinnerBean payload in a BaseBean response through getData and setData.
 */
package com.alvorio.com.alvorio.bean;

public class IndexBean extends BaseBean {

    private IndexHotDinnerBean data;

    public IndexHotDinnerBean getData() {
        return data;
    }

    public void setData(IndexHotDinnerBean data) {
        this.data = data;
    }
}
