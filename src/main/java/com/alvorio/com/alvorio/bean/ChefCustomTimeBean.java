/*
 * Response wrapper adding a single ChefCustomTimeDataBean payload to the BaseBean fields.
 */
package com.alvorio.com.alvorio.bean;

public class ChefCustomTimeBean extends BaseBean {

    private ChefCustomTimeDataBean data;

    public ChefCustomTimeDataBean getData() {
        return data;
    }

    public void setData(ChefCustomTimeDataBean data) {
        this.data = data;
    }
}
