package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * A tag on a chef.
 */
public class FoodDinnerTagBean implements Serializable {

    private String tagName;

    public String getTagName() {
        return tagName;
    }

}
