/*
 * Response wrapper carrying one ChelfServiceBean payload beside the BaseBean fields.
 */
package com.alvorio.com.alvorio.bean;

public class ChelfBaseBean extends BaseBean {
    private ChelfServiceBean data;

    public ChelfServiceBean getData() {
        return data;
    }

    public void setData(ChelfServiceBean data) {
        this.data = data;
    }
}
