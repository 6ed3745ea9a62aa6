/*
 * Share card for an order. Its seven fields are set only through the constructor and read through
 * getters; there are no setters.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * What the share page shows for an order: type 0 is a dinner order.
 */
public class OrderShareBean implements Serializable {

    private String title;
    private String time;
    private String image;
    private String address;
    private String name;
    private int dinnerType;
    private String shareUrl;

    /**
     * Arguments map to fields by position, and six of the seven are strings, so swapping two
     * string arguments compiles and mixes the fields up; nulls are stored as given.
     */
    public OrderShareBean(String title, String time, String image, String address, String name, int dinnerType, String shareUrl) {
        this.title = title;
        this.time = time;
        this.image = image;
        this.address = address;
        this.name = name;
        this.dinnerType = dinnerType;
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getDinnerType() {
        return dinnerType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

}
