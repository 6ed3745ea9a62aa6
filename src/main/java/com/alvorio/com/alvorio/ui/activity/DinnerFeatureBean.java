/*
 * A Serializable holder with four public string fields; the one-argument constructor sets only
 * environmenturl and leaves the others null.
 */
package com.alvorio.com.alvorio.ui.activity;

import java.io.Serializable;

public class DinnerFeatureBean implements Serializable {

    public String title;
    public String image;
    public String description;
    public String environmenturl;

    public DinnerFeatureBean() {
    }

    public DinnerFeatureBean(String url) {
        this.environmenturl = url;
    }
}
