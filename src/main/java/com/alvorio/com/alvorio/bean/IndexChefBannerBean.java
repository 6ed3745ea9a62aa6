/*
 * Read-only banner of the chef index: an int type, plus ids for a user, a dinner and the banner
 * itself, a description, an h5url and an image.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class IndexChefBannerBean implements Serializable {

    /**
     * Left at 0 if nothing sets it.
     */
    private int type;
    private String userId;
    private String dinnerId;
    private String bannerId;
    private String description;
    private String h5url;
    private String imageurl;

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getDinnerId() {
        return dinnerId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getDescription() {
        return description;
    }

    public String getH5url() {
        return h5url;
    }

    public String getImageurl() {
        return imageurl;
    }
}
