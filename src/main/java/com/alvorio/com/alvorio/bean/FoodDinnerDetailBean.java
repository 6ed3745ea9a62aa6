/*
 * Wraps a single FoodDinnerDetailDataBean in a BaseBean response; getData returns null until
 * setData runs.
 */
package com.alvorio.com.alvorio.bean;

/**
 * 美食家宴会详情
 */
public class FoodDinnerDetailBean extends BaseBean {

    private FoodDinnerDetailDataBean data;

    public FoodDinnerDetailDataBean getData() {
        return data;
    }

    public void setData(FoodDinnerDetailDataBean data) {
        this.data = data;
    }
}
