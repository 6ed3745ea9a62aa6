package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One picture of a dinner.
 */
public class ImageBean implements Serializable {

    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }

}
