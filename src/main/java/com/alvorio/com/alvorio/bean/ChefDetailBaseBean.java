/*
 * Response wrapper whose payload is one ChefDetailBean, beside the BaseBean fields.
 */
package com.alvorio.com.alvorio.bean;

public class ChefDetailBaseBean extends BaseBean {
    private ChefDetailBean data;

    public ChefDetailBean getData() {
        return data;
    }

    public void setData(ChefDetailBean data) {
        this.data = data;
    }
}
