/*
 * Serves two shapes: a leaf district with a name and zipcode, or a city-level entry whose district
 * list holds further DistrictModel objects. No field depends on another, and nothing checks which
 * shape is in use.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A district (name, zipcode) of the address wheels; the private-custom screens also read a city with its districts from it.
 */
public class DistrictModel implements Serializable {
    private String name;
    private String zipcode;
    private String cityId;
    private String cityName;
    /**
     * city_id is a separate field from cityId; setting one leaves the other unchanged, so a reader
     * must use whichever one was filled.
     */
    private String city_id;
    /**
     * A nested list of the same type; it stays null until setDistrict is called, as it is after
     * either constructor.
     */
    private ArrayList<DistrictModel> district;

    /**
     * Leaves every field null so it can be filled through the setters.
     */
    public DistrictModel() {
    }

    /**
     * Sets only name and zipcode; the city fields and the district list stay null.
     */
    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public ArrayList<DistrictModel> getDistrict() {
        return district;
    }

    public void setDistrict(ArrayList<DistrictModel> district) {
        this.district = district;
    }
}
