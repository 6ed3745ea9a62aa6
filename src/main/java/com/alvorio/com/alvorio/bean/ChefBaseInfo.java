/*
 * Serializable holder for a chef's basic profile: name, image URL strings, shop name,
 * introduction, a tag string, environment text and three int counters. It has no logic, and every
 * field has a plain getter and setter. ChefDetailBean embeds it as baseInfo, so Java serialization
 * of that bean can include it.
 */
package com.alvorio.com.alvorio.bean;

/**
 * 厨师详情基本信息
 */
public class ChefBaseInfo implements java.io.Serializable {
    private String name;
    private String headImageurl;
    private String converurl;
    private String shopName;
    private String introduce;
    /**
     * Tags are kept as one string, not a list as in ChelfBean, and no splitting happens here.
     */
    private String tags;
    private String environmentText;
    /**
     * The like and order counts are ints that default to 0 when never set.
     */
    private int likeCount;
    private int orderedCount;
    /**
     * A bare int flag that defaults to 0; the class defines no values for it.
     */
    private int custom_order_flag;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getHeadImageurl() {
        return headImageurl;
    }

    public void setHeadImageurl(String headImageurl) {
        this.headImageurl = headImageurl;
    }

    public String getConverurl() {
        return converurl;
    }

    public void setConverurl(String converurl) {
        this.converurl = converurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnvironmentText() {
        return environmentText;
    }

    public void setEnvironmentText(String environmentText) {
        this.environmentText = environmentText;
    }

    public int getCustom_order_flag() {
        return custom_order_flag;
    }

    public void setCustom_order_flag(int custom_order_flag) {
        this.custom_order_flag = custom_order_flag;
    }

    public int getOrderedCount() {
        return orderedCount;
    }

    public void setOrderedCount(int orderedCount) {
        this.orderedCount = orderedCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
