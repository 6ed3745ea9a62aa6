/*
 * Holds an order flag, a String default price, an int defaultTwoPrice, a service-call string, a
 * DistrictModel list and an AmenitieBean list behind plain accessors. It has the same fields as
 * MyOrderBaseInfoDataBean, yet the two types are unrelated, so a value of one cannot be assigned
 * to the other. It is the type of baseInfo in NewPrivateCustomBaseInfoBaseBean's inner bean.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewPrivateCustomBaseInfoDataBean implements Serializable{
    private String canOrder; //能否下单
    private String defaultPrice;
    private String serviceCall;
    private ArrayList<DistrictModel> city;
    private List<AmenitieBean> cookstyle;
    /**
     * An int, so it reads 0 if never set, while the String and list fields read null.
     */
    private int defaultTwoPrice;

    public String getCanOrder() {
        return canOrder;
    }

    public void setCanOrder(String canOrder) {
        this.canOrder = canOrder;
    }

    public ArrayList<DistrictModel> getCity() {
        return city;
    }

    public void setCity(ArrayList<DistrictModel> city) {
        this.city = city;
    }

    public List<AmenitieBean> getCookstyle() {
        return cookstyle;
    }

    public void setCookstyle(List<AmenitieBean> cookstyle) {
        this.cookstyle = cookstyle;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public void setServiceCall(String serviceCall) {
        this.serviceCall = serviceCall;
    }

    public int getDefaultTwoPrice() {
        return defaultTwoPrice;
    }

    public void setDefaultTwoPrice(int defaultTwoPrice) {
        this.defaultTwoPrice = defaultTwoPrice;
    }
}
