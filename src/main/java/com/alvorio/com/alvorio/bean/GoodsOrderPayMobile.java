/*
 * Read-only result of creating a goods order: its id and total, plus the same payment fields, by
 * the same names and types, that GoodsOrderDetailMobile holds.
 */
package com.alvorio.com.alvorio.bean;

/**
 * A goods order as goods/create returns it, with what the payment needs.
 */
public class GoodsOrderPayMobile {

    private String orderId;
    /**
     * A float, so amounts may not be exact: 0.1 is stored as about 0.100000001.
     */
    private float totalPrice;
    private String outTraceNo;
    private String alipayNotifyUrl;
    private String prepay_id;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getOutTraceNo() {
        return outTraceNo;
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
