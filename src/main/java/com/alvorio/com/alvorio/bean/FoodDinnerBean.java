/*
 * Wraps a list of FoodDinnerDataBean entries in a BaseBean response; the list is null until
 * setData assigns one.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

/**
 * 美食家宴会bean
 */
public class FoodDinnerBean extends BaseBean {

    private List<FoodDinnerDataBean> data;

    public List<FoodDinnerDataBean> getData() {
        return data;
    }

    public void setData(List<FoodDinnerDataBean> data) {
        this.data = data;
    }
}
