package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * Where a chef hosts: a map image and the place to show on the map.
 */
public class ChefAddress implements Serializable {

    private String mapImageUrl;
    private String address;
    private double latitude;
    private double longitude;

    public String getMapImageUrl() {
        return mapImageUrl;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
