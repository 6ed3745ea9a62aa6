/*
 * Holds an order flag, two default prices, a service-call value, a DistrictModel list and an
 * AmenitieBean list behind plain accessors. Java serialization of it also needs those element
 * types to be serializable.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderBaseInfoDataBean implements Serializable {
    private String canOrder; //能否下单
    /**
     * defaultPrice is a String whereas defaultTwoPrice is an int, so the two are read and compared
     * differently. defaultTwoPrice reads 0 when unset.
     */
    private String defaultPrice;
    private String serviceCall;
    private ArrayList<DistrictModel> city;
    private List<AmenitieBean> cookstyle;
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

    /**
     * Stores the caller's list as given, including null, without copying it.
     */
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
