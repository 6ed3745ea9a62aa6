/*
 * One offered dinner for a custom order, read-only; price is a float, so a value like 0.1 is
 * stored approximately.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One dinner a chef offers for a custom order.
 */
public class CustomOrderDinnerDataBean implements Serializable {

    private String id;
    private String name;
    private String dinnertime;
    private float price;
    private String headImageurl;
    private String imageurl;
    /**
     * useflag defaults to false when it is never given.
     */
    private boolean useflag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDinnertime() {
        return dinnertime;
    }

    public float getPrice() {
        return price;
    }

    public String getHeadImageurl() {
        return headImageurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public boolean isUseflag() {
        return useflag;
    }

}
