/*
 * Read-only record of one custom order, with getters for every field; dinnertime is the only field
 * with a setter. Almost all values, prices and coordinates included, are Strings, so they must be
 * parsed before any arithmetic or map use.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One custom-made order dinner as customMade/detail returns it. status: -1 unpaid, 1 paid, 5 or 6 to review.
 */
public class CustomOrderDetailDataBean implements Serializable {

    private String id;
    private String customMadeOrderDinnerId;
    /**
     * status is text, so the states in the class comment are matched as strings such as "-1", not
     * as ints; customMadeOrderStatus is a separate int field.
     */
    private String status;
    private String statusName;
    private int customMadeOrderStatus;
    private String name;
    private String introduce;
    private String headImageurl;
    private String themeId;
    private String themeTitle;
    private String themeDescription;
    private String themeImage;
    private String themeUnit;
    private String dinnertime;
    private String address;
    /**
     * Latitude and longitude are text and must be parsed, for example with Double.parseDouble,
     * before use as coordinates; they are null when absent.
     */
    private String latitude;
    private String longitude;
    /**
     * price, payPrice, totalPrice and promoPrice are separate texts and none is computed from the
     * others here, so a total is whatever the reply held.
     */
    private String price;
    /**
     * orderCount is text too, so a count like "3" must be parsed before it is multiplied by a
     * price.
     */
    private String orderCount;
    private String payPrice;
    private String totalPrice;
    private String createtime;
    private String remark;
    private String crmtransportation;
    private String shopName;
    private String chefId;
    private String serviceCall;
    private String shareUrl;
    private String promoPrice;
    /**
     * alipayOrderId and the wx fields are kept as received, with no checks and getters only.
     */
    private String alipayOrderId;
    private String wxid;
    private String wxnoncestr;
    private String wxsign;
    private String wxtimestamp;
    private String wxurl;

    public String getId() {
        return id;
    }

    public String getCustomMadeOrderDinnerId() {
        return customMadeOrderDinnerId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getCustomMadeOrderStatus() {
        return customMadeOrderStatus;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getHeadImageurl() {
        return headImageurl;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public String getThemeDescription() {
        return themeDescription;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public String getThemeUnit() {
        return themeUnit;
    }

    public String getDinnertime() {
        return dinnertime;
    }

    /**
     * The only setter: dinnertime can be replaced after the record is built, while every other
     * field stays as received.
     */
    public void setDinnertime(String dinnertime) {
        this.dinnertime = dinnertime;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRemark() {
        return remark;
    }

    public String getCrmtransportation() {
        return crmtransportation;
    }

    public String getShopName() {
        return shopName;
    }

    public String getChefId() {
        return chefId;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    public String getAlipayOrderId() {
        return alipayOrderId;
    }

    public String getWxid() {
        return wxid;
    }

    public String getWxnoncestr() {
        return wxnoncestr;
    }

    public String getWxsign() {
        return wxsign;
    }

    public String getWxtimestamp() {
        return wxtimestamp;
    }

    public String getWxurl() {
        return wxurl;
    }

}
