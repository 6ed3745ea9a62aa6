/*
 * Response wrapper adding one ChefDinnerDetailDataBean payload to the BaseBean fields, through a
 * getter and a setter.
 */
package com.alvorio.com.alvorio.bean;

public class ChefDinnerDetailBean extends BaseBean {

    private ChefDinnerDetailDataBean data;

    public ChefDinnerDetailDataBean getData() {
        return data;
    }

    public void setData(ChefDinnerDetailDataBean data) {
        this.data = data;
    }
}
