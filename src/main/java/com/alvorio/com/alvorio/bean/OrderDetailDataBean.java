/*
 * Read-only detail of one dinner order, covering place and time, prices, counts, contacts and the
 * fields for two payment routes; only status has a setter. Most values, counts included, are
 * strings, so any numeric use needs parsing.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One dinner order as orders/detail returns it. status: -1 unpaid, 0 booked, 1 paid, 5 or 6 to review.
 */
public class OrderDetailDataBean implements Serializable {

    private String id;
    private int type;
    /**
     * status is a String, not an int as in OrderDataBean, so the codes in the class comment
     * compare as text, e.g. "-1".equals(getStatus()), and a null status matches none of them.
     */
    private String status;
    /**
     * statusName has no setter, so changing status alone leaves the old name in place.
     */
    private String statusName;
    private String title;
    private String introduce;
    private String name;
    private String dinnerId;
    private String dinnerTime;
    private String address;
    /**
     * Coordinates are strings, so a map needs Double.parseDouble on each, which throws on null or
     * non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String alipayOrderId;
    /**
     * price is the only float among the money fields; perPrice and promoPrice stay as text.
     */
    private float price;
    private String perPrice;
    /**
     * orderCount, orderNum, minCount and maxCount are all strings, so comparing counts needs
     * Integer.parseInt first; as text, "10" sorts before "9".
     */
    private String orderCount;
    private String orderNum;
    private String minCount;
    private String maxCount;
    private String createtime;
    private String remark;
    private String imageurl;
    private String dinnerImage;
    private String crmtransportation;
    private String shareUrl;
    private String shopName;
    private String shopUserId;
    private String mobile;
    private String serviceCall;
    private String buyerMobile;
    private String promoPrice;
    /**
     * The wx-prefixed fields sit beside alipayOrderId as a second set of payment data, all
     * read-only text.
     */
    private String wxid;
    private String wxnoncestr;
    private String wxsign;
    private String wxtimestamp;
    private String wxurl;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public String getDinnerId() {
        return dinnerId;
    }

    public String getDinnerTime() {
        return dinnerTime;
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

    public String getAlipayOrderId() {
        return alipayOrderId;
    }

    public float getPrice() {
        return price;
    }

    public String getPerPrice() {
        return perPrice;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getMinCount() {
        return minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRemark() {
        return remark;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getDinnerImage() {
        return dinnerImage;
    }

    public String getCrmtransportation() {
        return crmtransportation;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public String getPromoPrice() {
        return promoPrice;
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
