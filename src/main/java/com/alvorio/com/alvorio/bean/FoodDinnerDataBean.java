/*
 * Read-only chef card data with getters only; commentRank is text rather than a number, and
 * isFavorite is an int flag that defaults to 0.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chef in the chef list.
 */
public class FoodDinnerDataBean implements Serializable {

    private String id;
    private String shopName;
    private String name;
    private String imageurl;
    private String introduce;
    /**
     * Tags as FoodDinnerTagBean objects; the list is null when none were given, so tag names must
     * be read only after a null check.
     */
    private List<FoodDinnerTagBean> userTaglist;
    private String address;
    private String commentRank;
    private String converurl;
    private int isFavorite;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<FoodDinnerTagBean> getUserTaglist() {
        return userTaglist;
    }

    public String getAddress() {
        return address;
    }

    public String getCommentRank() {
        return commentRank;
    }

    public String getConverurl() {
        return converurl;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

}
