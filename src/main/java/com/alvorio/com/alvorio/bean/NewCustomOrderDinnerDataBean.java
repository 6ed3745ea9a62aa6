/*
 * Read-only entry for a dinner offered on a custom order, with that order's status code and status
 * name side by side.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One dinner offered for a custom order, in the my-orders list.
 */
public class NewCustomOrderDinnerDataBean implements Serializable {

    private String id;
    private String name;
    private String dinnertime;
    /**
     * A float price, so decimal amounts are approximate: 0.1 is stored as about 0.100000001.
     */
    private float price;
    private String headImageurl;
    private String imageurl;
    private int useflag;
    /**
     * The int code and the text name arrive separately; nothing here keeps them in step.
     */
    private int order_customMadeOrderStatus;
    private String order_statusName;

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

    public int getUseflag() {
        return useflag;
    }

    public int getOrder_customMadeOrderStatus() {
        return order_customMadeOrderStatus;
    }

    public String getOrder_statusName() {
        return order_statusName;
    }

}
