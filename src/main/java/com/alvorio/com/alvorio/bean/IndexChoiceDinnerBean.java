/*
 * Read-only card of the choice index that can describe either a single dinner or a theme dinner.
 * The plain fields and the themeDinner-prefixed fields form two parallel groups, each with its own
 * title, images, district, times and price. Nothing in this class links dinnerType or type to
 * which group is filled, so callers choose the group themselves.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class IndexChoiceDinnerBean implements Serializable {

    /**
     * Two separate int codes, dinnerType and type, both 0 when unset; this class gives their
     * values no meaning.
     */
    private int dinnerType;
    private String dinnerId;
    private String themeDinnerId;
    private int type;
    private String title;
    private String imageurl;
    private String chefImageurl;
    private String datetime;
    private String district;
    private String endOrderTime;
    /**
     * The counts are ints while price is a string, so the counts compare directly but the price
     * must be parsed before any arithmetic.
     */
    private int maxCount;
    private int orderCount;
    private String price;
    private String themeDinnerTitle;
    private String themeDinnerImageurl;
    private String themeDinnerChefImageurl;
    private String themeDinnerDistrict;
    private String themeDinnerStartTime;
    private String themeDinnerEndTime;
    /**
     * Kept as text, apart from themeDinnerUnit; no number is parsed here.
     */
    private String themeDinnerMinPrice;
    private String themeDinnerUnit;

    public int getDinnerType() {
        return dinnerType;
    }

    public String getDinnerId() {
        return dinnerId;
    }

    public String getThemeDinnerId() {
        return themeDinnerId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getChefImageurl() {
        return chefImageurl;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDistrict() {
        return district;
    }

    public String getEndOrderTime() {
        return endOrderTime;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getPrice() {
        return price;
    }

    public String getThemeDinnerTitle() {
        return themeDinnerTitle;
    }

    public String getThemeDinnerImageurl() {
        return themeDinnerImageurl;
    }

    public String getThemeDinnerChefImageurl() {
        return themeDinnerChefImageurl;
    }

    public String getThemeDinnerDistrict() {
        return themeDinnerDistrict;
    }

    public String getThemeDinnerStartTime() {
        return themeDinnerStartTime;
    }

    public String getThemeDinnerEndTime() {
        return themeDinnerEndTime;
    }

    public String getThemeDinnerMinPrice() {
        return themeDinnerMinPrice;
    }

    public String getThemeDinnerUnit() {
        return themeDinnerUnit;
    }
}
