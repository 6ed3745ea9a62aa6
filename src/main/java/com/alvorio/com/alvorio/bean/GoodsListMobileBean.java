/*
 * Wraps a list of GoodsListMobile entries in a BaseBean response; data stays null until setData
 * assigns a list.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class GoodsListMobileBean extends BaseBean {

    private ArrayList<GoodsListMobile> data;

    public ArrayList<GoodsListMobile> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsListMobile> data) {
        this.data = data;
    }
}
