/*
 * A theme dinner record that can only be built through its seven-argument constructor; it has no
 * no-argument constructor, and only orderCount, time and remark can change afterwards.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * A chef's theme dinner, as listed on the chef page and carried into the theme order screens.
 */
public class ChefThemeDinner implements Serializable {

    private String title;
    private String address;
    /**
     * Price and head counts are whole ints, so a fractional price cannot be held.
     */
    private int minPrice;
    private int minPeopleCount;
    private int maxPeopleCount;
    private String themeId;
    private String unit;
    private String themeImage;
    private String district;
    private String startTime;
    private String endTime;
    /**
     * orderCount, time and remark start null and can only be set later through their setters.
     */
    private String orderCount;
    private String time;
    private String remark;

    /**
     * Copies the seven arguments as given with no checks, so the caller must keep minPeopleCount
     * at or below maxPeopleCount; themeImage, district, startTime and endTime stay null because
     * nothing in this class sets them.
     */
    public ChefThemeDinner(String title, String address, int minPrice, int minPeopleCount, int maxPeopleCount, String themeId, String unit) {
        this.title = title;
        this.address = address;
        this.minPrice = minPrice;
        this.minPeopleCount = minPeopleCount;
        this.maxPeopleCount = maxPeopleCount;
        this.themeId = themeId;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMinPeopleCount() {
        return minPeopleCount;
    }

    public int getMaxPeopleCount() {
        return maxPeopleCount;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getUnit() {
        return unit;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public String getDistrict() {
        return district;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
