/*
 * Read-only holder for one goods order: what was bought, where it goes, its price and status, and
 * the fields a payment step reads. Every field is private and has only a getter, so values arrive
 * only through something that writes fields directly, such as deserialization.
 */
package com.alvorio.com.alvorio.bean;

/**
 * One goods order. status: -2 timed out, -1 waiting for payment, 0 paid, 1 shipped, 2 to review, 3 reviewed.
 */
public class GoodsOrderDetailMobile {

    /**
     * An int, so a reply without status reads as 0, which can't be told apart from a real 0.
     */
    private int status;
    private String title;
    private String address;
    private String remark;
    private String itemTitle;
    private int orderCount;
    private String itemPrice;
    /**
     * Stored as a float while itemPrice is a string. A float can't hold most decimal amounts
     * exactly: 19.9, for example, is kept as about 19.8999996.
     */
    private float totalPrice;
    private String outTraceNo;
    private String mobile;
    private String createtime;
    private String properties_image;
    private String goodsId;
    private String alipayNotifyUrl;
    private String prepay_id;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getOutTraceNo() {
        return outTraceNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getProperties_image() {
        return properties_image;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getAlipayNotifyUrl() {
        return alipayNotifyUrl;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

}
