package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One size or kind of a goods item, with its price.
 */
public class GoodsDetailMobile_item implements Serializable {

    private String goods_item_no;
    private String title;
    private String price;

    public String getGoods_item_no() {
        return goods_item_no;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

}
