/*
 * Mutable holder of a single image URL string, with a getter and setter.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class SelectImgDataBean implements Serializable {
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
