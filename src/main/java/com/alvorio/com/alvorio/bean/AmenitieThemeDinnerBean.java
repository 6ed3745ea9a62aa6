package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * An amenity of a theme dinner; isBool 1 means it is offered.
 */
public class AmenitieThemeDinnerBean implements Serializable {

    private String name;
    private int isBool;

    public String getName() {
        return name;
    }

    public int getIsBool() {
        return isBool;
    }

}
