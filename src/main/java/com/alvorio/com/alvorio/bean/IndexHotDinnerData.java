/*
 * Flat record of public String fields with no methods; implementing Serializable lets it be
 * written with Java serialization.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class IndexHotDinnerData implements Serializable {

    public String id;
    public String address;
    public String address_detail;
    public String address_small;
    public String city;
    public String area;
    public String cookstyleid;
    public String cookstylename;
    public String createtime;
    public String datetime;
    public String dinnertimeid;
    public String dinnertitle;
    public String endordertim;
    public String introduce;
    public String latitude;
    public String longitude;
    public String province;
    public String thumbnailurlfordinner;
    public String thumbnailurlforuser;
    public String userId;
    public String shopname;
    public String nameforuser;
    /**
     * Fields such as price, latitude and longitude are text, so any arithmetic on them needs
     * parsing by the caller. Every field reads null until set.
     */
    public String price;
    public String isdel;
    public String status;
    public String type;
    public String tags;
    public String isFavorite;
    public String indexType;
}
