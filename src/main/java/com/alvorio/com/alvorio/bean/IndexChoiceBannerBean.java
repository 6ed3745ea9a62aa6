/*
 * Read-only banner of the choice index, keyed by bannerId, with an int type, a title, a
 * description and banner_image.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class IndexChoiceBannerBean implements Serializable {

    /**
     * Left at 0 when not set, so an absent type reads as 0.
     */
    private int type;
    private String bannerId;
    private String title;
    private String description;
    private String banner_image;

    public int getType() {
        return type;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBanner_image() {
        return banner_image;
    }
}
