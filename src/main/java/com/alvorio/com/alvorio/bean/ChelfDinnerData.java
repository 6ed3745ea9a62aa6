/*
 * One list row for a chef's dinner, with plain getters and setters; type and status default to 0
 * when unset.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the chef's dinner list (/dinner/store/getDinnerList).
 */
public class ChelfDinnerData implements Serializable {
    private String id;
    private String title;
    private String price;
    private int type;
    private int status;
    /**
     * Each entry is an image URL string; the list is null until set, so it must be checked for
     * null before its first entry is read.
     */
    private ArrayList<String> imageurlList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getImageurlList() {
        return imageurlList;
    }

    public void setImageurlList(ArrayList<String> imageurlList) {
        this.imageurlList = imageurlList;
    }
}
