/*
 * Read-only row of an order list, except that status and statusName have setters, so code can
 * change a row's state in place. The two setters work separately, so callers must set both to keep
 * the number and the text matching.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order row of the order lists (orderType 1 = dinner, else a custom order with its request and the dinners offered).
 */
public class OrderDataBean implements Serializable {

    private String id;
    /**
     * An int, so a missing orderType reads as 0. That is not 1, so it falls on the custom-order
     * side of the rule in the class comment.
     */
    private int orderType;
    private String name;
    private String title;
    private String type;
    private int orderCount;
    /**
     * Prices are strings here, unlike the float prices of other order beans, so any arithmetic
     * needs parsing first.
     */
    private String perPrice;
    private String totalPrice;
    private int status;
    private String statusName;
    private String datetime;
    private String dinnerImageurl;
    private String headImageurl;
    private String shopname;
    private String createtime;
    private String serviceCall;
    /**
     * Null unless filled, so readers check for null before use.
     */
    private PrivateCustomOrderDataBean customMadeOrder;
    private ArrayList<CustomOrderDinnerDataBean> customMadeDinner;

    public String getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getPerPrice() {
        return perPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDinnerImageurl() {
        return dinnerImageurl;
    }

    public String getHeadImageurl() {
        return headImageurl;
    }

    public String getShopname() {
        return shopname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public PrivateCustomOrderDataBean getCustomMadeOrder() {
        return customMadeOrder;
    }

    public ArrayList<CustomOrderDinnerDataBean> getCustomMadeDinner() {
        return customMadeDinner;
    }

}
