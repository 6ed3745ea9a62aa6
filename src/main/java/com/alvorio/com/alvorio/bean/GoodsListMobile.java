/*
 * Holds one goods-list entry as read-only strings. With no setters or constructor, its fields are
 * filled only by code that writes private fields directly.
 */
package com.alvorio.com.alvorio.bean;

/**
 * One goods item in the goods list.
 */
public class GoodsListMobile {

    private String goodsId;
    private String title;
    private String subtitle;
    private String properties_image;

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getProperties_image() {
        return properties_image;
    }

}
