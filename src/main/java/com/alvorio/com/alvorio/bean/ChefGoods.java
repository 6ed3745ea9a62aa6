package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * A goods item a chef sells, as listed on the chef's page.
 */
public class ChefGoods implements Serializable {

    private String goodsId;
    private String title;
    private String subtitle;
    private String propertiesImage;

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPropertiesImage() {
        return propertiesImage;
    }

}
