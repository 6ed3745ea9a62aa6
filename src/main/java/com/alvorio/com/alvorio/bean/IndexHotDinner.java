/*
 * Adds to BaseBean a data list of HotDinnerData, which stays null until setData is called.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class IndexHotDinner extends BaseBean {


    private List<HotDinnerData> data;

    public List<HotDinnerData> getData() {
        return data;
    }

    public void setData(List<HotDinnerData> data) {
        this.data = data;
    }
}
