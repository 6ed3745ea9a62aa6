/*
 * Holds one dinner order's fields as a Serializable object, so the whole record can be written out
 * by Java serialization. Every field is a String apart from the float totalPrice, and each getter
 * and setter reads or writes its field directly, with no checks or conversion.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * Serializable works here because each field is a String or a float. A new field must also be
 * serializable or be marked transient, or writing the object throws NotSerializableException.
 */
public class CreateOrderDataBean implements Serializable {
    private String userId;
    /**
     * The field is spelled cookID with a capital ID, so its accessors are getCookID and setCookID,
     * unlike the Id spelling of dinnerId or orderId.
     */
    private String cookID;
    private String cookName;
    private String cookUrl;
    private String createTime;
    private String dinnerAddress;
    private String dinnerAddressDetail;
    private String dinnerDate;
    private String dinnerId;
    /**
     * dinnerPrice is kept as text while totalPrice below is a float. Any sum or comparison needs
     * this string parsed first, and a blank or malformed value would fail at that parse, not here.
     */
    private String dinnerPrice;
    private String dinnerTime;
    private String dinnerTimeId;
    private String dinnerTitle;
    /**
     * id and orderId are two distinct fields; setting one leaves the other untouched.
     */
    private String id;
    /**
     * isDel is a string, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String isDel;
    /**
     * orderCount is also text: a count of 3 is held as the string "3" and must be parsed before it
     * is multiplied with a price.
     */
    private String orderCount;
    private String orderId;
    private String orderUserName;
    private String orderUserUrl;
    private String remark;
    /**
     * status and statusName are stored independently; setStatus does not update statusName, so
     * callers must keep the pair consistent.
     */
    private String status;
    private String statusName;
    /**
     * totalPrice reads 0.0f until setTotalPrice runs, so an order whose price was never set looks
     * like a zero-priced order.
     */
    private float totalPrice;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCookID() {
        return cookID;
    }

    public void setCookID(String cookID) {
        this.cookID = cookID;
    }

    public String getCookName() {
        return cookName;
    }

    public void setCookName(String cookName) {
        this.cookName = cookName;
    }

    public String getCookUrl() {
        return cookUrl;
    }

    public void setCookUrl(String cookUrl) {
        this.cookUrl = cookUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDinnerAddress() {
        return dinnerAddress;
    }

    public void setDinnerAddress(String dinnerAddress) {
        this.dinnerAddress = dinnerAddress;
    }

    public String getDinnerAddressDetail() {
        return dinnerAddressDetail;
    }

    public void setDinnerAddressDetail(String dinnerAddressDetail) {
        this.dinnerAddressDetail = dinnerAddressDetail;
    }

    public String getDinnerDate() {
        return dinnerDate;
    }

    public void setDinnerDate(String dinnerDate) {
        this.dinnerDate = dinnerDate;
    }

    public String getDinnerId() {
        return dinnerId;
    }

    public void setDinnerId(String dinnerId) {
        this.dinnerId = dinnerId;
    }

    public String getDinnerPrice() {
        return dinnerPrice;
    }

    public void setDinnerPrice(String dinnerPrice) {
        this.dinnerPrice = dinnerPrice;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getDinnerTimeId() {
        return dinnerTimeId;
    }

    public void setDinnerTimeId(String dinnerTimeId) {
        this.dinnerTimeId = dinnerTimeId;
    }

    public String getDinnerTitle() {
        return dinnerTitle;
    }

    public void setDinnerTitle(String dinnerTitle) {
        this.dinnerTitle = dinnerTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getOrderUserUrl() {
        return orderUserUrl;
    }

    public void setOrderUserUrl(String orderUserUrl) {
        this.orderUserUrl = orderUserUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }


}
