/*
 * One dinner row of a category list; the fields given by the server have getters only, and time
 * and price are the only writable fields.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class CatalogBean implements Serializable {

    private String dinnerId;
    /**
     * type is an int, so a missing value reads as 0.
     */
    private int type;
    private String dinnerTitle;
    private String dinnerDistrict;
    private String dinnerStartTime;
    private String dinnerEndTime;
    /**
     * dinnerPrice is the raw value and price is a separate field, so changing one never changes
     * the other.
     */
    private String dinnerPrice;
    private String unit;
    private String dinnerImage;
    /** The date range and price texts, made once by CatalogAdapter and kept here. */
    private String time;
    private String price;

    public String getDinnerId() {
        return dinnerId;
    }

    public int getType() {
        return type;
    }

    public String getDinnerTitle() {
        return dinnerTitle;
    }

    public String getDinnerDistrict() {
        return dinnerDistrict;
    }

    public String getDinnerStartTime() {
        return dinnerStartTime;
    }

    public String getDinnerEndTime() {
        return dinnerEndTime;
    }

    public String getDinnerPrice() {
        return dinnerPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getDinnerImage() {
        return dinnerImage;
    }

    /**
     * Returns null until setTime has been called, so null shows that the text has not been made
     * yet.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
