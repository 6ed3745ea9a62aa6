package com.alvorio.com.alvorio.bean;

/**
 * One named property of a goods item (title: value).
 */
public class GoodsDetailMobile_property {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

}
