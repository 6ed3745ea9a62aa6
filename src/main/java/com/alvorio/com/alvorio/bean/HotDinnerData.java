/*
 * Holds one dinner listing as public fields, almost all Strings, and is Serializable so an entry
 * can be passed whole.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class HotDinnerData implements Serializable {
    public String nameforuser;
    public String datetime;
    public String thumbnailurlfordinner;
    public String thumbnailurlforuser;
    public String dinnertitle;
    public String shopname;
    public String price;
    public String createtime;
    public String cookstylename;
    public String tags;
    public String dinnertimeid;
    public String endordertime;
    public String cookstyleid;
    public String address_detail;
    /**
     * longitude and latitude are strings here, unlike the doubles in
     * FoodDinnerDetailDataBean.BaseInfo, so any map or distance use must parse them first.
     */
    public String longitude;
    public String latitude;
    public String id;
    public String userId;

    public String introduce;

    public String address;
    public String address_small;
    public String area;
    public String city;
    public String province;
    public String isdel;
    public String status;

    /**
     * isFavorite is the only int field and reads 0 when never set.
     */
    public int isFavorite;

    public String indexType;

    public String type;
}
