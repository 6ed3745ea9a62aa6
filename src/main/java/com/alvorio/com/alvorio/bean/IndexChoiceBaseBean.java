/*
 * Wraps a single IndexChoiceBean in a data field, on top of what BaseBean carries.
 */
package com.alvorio.com.alvorio.bean;

public class IndexChoiceBaseBean extends BaseBean {
    private IndexChoiceBean data;

    public IndexChoiceBean getData() {
        return data;
    }

    public void setData(IndexChoiceBean data) {
        this.data = data;
    }
}
