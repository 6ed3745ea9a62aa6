/*
 * Response wrapper whose payload is a list of CollectionFoodDataBean items, with a getter and a
 * setter.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class CollectionFoodBean extends BaseBean {
    private List<CollectionFoodDataBean> data;

    public List<CollectionFoodDataBean> getData() {
        return data;
    }

    public void setData(List<CollectionFoodDataBean> data) {
        this.data = data;
    }
}
