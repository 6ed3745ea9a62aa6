/*
 * Mutable holder for every part of a chef's dinner: text fields, counts, address parts with
 * coordinates, and lists of tags, cook styles, amenities, menu courses, images and time slots.
 * Each field has a plain getter and setter with no checks, so a screen that edits a field changes
 * the same object that the other editors see. The list getters return the stored ArrayList itself,
 * so adding to it changes the bean without any setter call. Because the bean is Serializable,
 * every element in its lists must also be Serializable for it to travel as an extra.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chef's dinner as the editors pass it between them (extra "chefDinner") and as /dinner/store/getDinner returns it.
 */
public class ChefDinnerDetailDataBean implements Serializable {
    private String id;
    private String title;
    private String introduce;
    private String price;
    /**
     * dinnerTime is a single String kept apart from dinnerTimeList; neither is computed from the
     * other.
     */
    private String dinnerTime;
    /**
     * minCount through maxPerson are Strings, so any range check must parse them first; compared
     * as text, "12" sorts before "9".
     */
    private String minCount;
    private String maxCount;
    private String minPerson;
    private String maxPerson;
    /**
     * cookstyle and cookstyleName are separate fields, and setting one leaves the other as it was,
     * so both must be set to keep them in step.
     */
    private String cookstyle;
    private String cookstyleName;
    private String transportation;
    private String parking;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private String addressBuilding;
    /**
     * type, preOrder, dinnerEndOrderTime and status are ints that default to 0, so a bean that was
     * never given a value cannot be told apart from one set to 0.
     */
    private int type;
    private int preOrder;
    private int dinnerEndOrderTime;
    private int status;
    /**
     * The coordinates are doubles that default to 0.0 until set.
     */
    private double longitude;
    private double latitude;
    /**
     * tag holds TagBean objects and localTags holds plain strings; the two lists are independent
     * and neither is derived from the other.
     */
    private ArrayList<TagBean> tag;
    private ArrayList<String> localTags;
    /**
     * cookstyleList and amenities use AmenitieBean for id-name pairs, while amenitiesId keeps bare
     * ids, so updating amenities does not update amenitiesId.
     */
    private ArrayList<AmenitieBean> cookstyleList;
    private ArrayList<AmenitieBean> amenities;
    private ArrayList<String> amenitiesId;
    private ArrayList<DinnerMenuBean> menu;
    private ArrayList<DinnerImageBean> image;
    /**
     * Each entry is one date-and-time slot; this class does not reject duplicates.
     */
    private ArrayList<CreateDinnerTimeBean> dinnerTimeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getMinCount() {
        return minCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getMinPerson() {
        return minPerson;
    }

    public void setMinPerson(String minPerson) {
        this.minPerson = minPerson;
    }

    public String getMaxPerson() {
        return maxPerson;
    }

    public void setMaxPerson(String maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getCookstyle() {
        return cookstyle;
    }

    public void setCookstyle(String cookstyle) {
        this.cookstyle = cookstyle;
    }

    public String getCookstyleName() {
        return cookstyleName;
    }

    public void setCookstyleName(String cookstyleName) {
        this.cookstyleName = cookstyleName;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressBuilding() {
        return addressBuilding;
    }

    public void setAddressBuilding(String addressBuilding) {
        this.addressBuilding = addressBuilding;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(int preOrder) {
        this.preOrder = preOrder;
    }

    public int getDinnerEndOrderTime() {
        return dinnerEndOrderTime;
    }

    public void setDinnerEndOrderTime(int dinnerEndOrderTime) {
        this.dinnerEndOrderTime = dinnerEndOrderTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public ArrayList<TagBean> getTag() {
        return tag;
    }

    /**
     * Stores the given list by reference, so later changes to that list show up in this bean.
     */
    public void setTag(ArrayList<TagBean> tag) {
        this.tag = tag;
    }

    public ArrayList<String> getLocalTags() {
        return localTags;
    }

    public void setLocalTags(ArrayList<String> localTags) {
        this.localTags = localTags;
    }

    public ArrayList<AmenitieBean> getCookstyleList() {
        return cookstyleList;
    }

    public void setCookstyleList(ArrayList<AmenitieBean> cookstyleList) {
        this.cookstyleList = cookstyleList;
    }

    public ArrayList<AmenitieBean> getAmenities() {
        return amenities;
    }

    public void setAmenities(ArrayList<AmenitieBean> amenities) {
        this.amenities = amenities;
    }

    public ArrayList<String> getAmenitiesId() {
        return amenitiesId;
    }

    public void setAmenitiesId(ArrayList<String> amenitiesId) {
        this.amenitiesId = amenitiesId;
    }

    public ArrayList<DinnerMenuBean> getMenu() {
        return menu;
    }

    public void setMenu(ArrayList<DinnerMenuBean> menu) {
        this.menu = menu;
    }

    public ArrayList<DinnerImageBean> getImage() {
        return image;
    }

    public void setImage(ArrayList<DinnerImageBean> image) {
        this.image = image;
    }

    /**
     * Returns the stored list or null, so code that appends must handle null first.
     */
    public ArrayList<CreateDinnerTimeBean> getDinnerTimeList() {
        return dinnerTimeList;
    }

    public void setDinnerTimeList(ArrayList<CreateDinnerTimeBean> dinnerTimeList) {
        this.dinnerTimeList = dinnerTimeList;
    }
}
