package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * A theme dinner a chef offers; handed to the order screens, which fill in orderCount, time and
 * remark.
 */
public class ChefThemeDinner implements Serializable {

    private String themeId;
    private String title;
    private String themeImage;
    private String district;
    private String startTime;
    private String endTime;
    private int minPrice;
    private String unit;
    private String address;
    private String orderCount;
    private String time;
    private String remark;
    private int minPeopleCount;
    private int maxPeopleCount;

    public ChefThemeDinner(String title, String address, int minPrice, int minPeopleCount, int maxPeopleCount, String themeId, String unit) {
        this.title = title;
        this.address = address;
        this.minPrice = minPrice;
        this.minPeopleCount = minPeopleCount;
        this.maxPeopleCount = maxPeopleCount;
        this.themeId = themeId;
        this.unit = unit;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getTitle() {
        return title;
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

    public int getMinPrice() {
        return minPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getAddress() {
        return address;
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

    public int getMinPeopleCount() {
        return minPeopleCount;
    }

    public int getMaxPeopleCount() {
        return maxPeopleCount;
    }
}
