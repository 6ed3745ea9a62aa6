package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One spec of a goods item that can be ordered: its title, price and item number.
 */
public class GoodsDetailMobile_item implements Serializable {

    private String title;
    private String price;
    private String goods_item_no;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_item_no() {
        return goods_item_no;
    }

}
