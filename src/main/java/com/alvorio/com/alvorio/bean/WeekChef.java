package com.alvorio.com.alvorio.bean;

/**
 * A chef of the week, shown as a banner on the chef list.
 */
public class WeekChef {

    private String id;
    private String shapname;
    private String bannerImageurl;

    public String getId() {
        return id;
    }

    public String getShapname() {
        return shapname;
    }

    public String getBannerImageurl() {
        return bannerImageurl;
    }
}
