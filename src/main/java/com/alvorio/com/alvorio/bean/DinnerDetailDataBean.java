/*
 * Holds one dinner as a flat record: identity and text fields, counts, coordinates as text, and
 * lists of slots, pictures, comments, tags, menu entries and amenities. Most fields are read-only;
 * only title, name, address, price, type, isFavorite, date and dinnerTimeId have setters, so those
 * are the only values a screen can change before passing the bean on. The lists are declared as
 * List, so for the bean to serialize, the actual list objects and all their elements must be
 * Serializable.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One dinner as getDinner returns it: its slots, pictures, menu, amenities and latest comments. Travels in intents.
 */
public class DinnerDetailDataBean implements Serializable {

    private String id;
    private String title;
    private String name;
    private String introduce;
    private String address;
    private String price;
    private int type;
    private List<OrderDateTime> datetimeList;
    private List<ImageBean> imageurlList;
    private List<String> environmentImage;
    private List<CommentData> commentList;
    /**
     * commentCount is a separate int, not the size of commentList, so the two can differ, for
     * example a count of 12 with 3 comments in the list.
     */
    private int commentCount;
    /**
     * isFavorite is an int flag rather than a boolean; it defaults to 0 and is one of the few
     * settable fields.
     */
    private int isFavorite;
    /**
     * leftNum defaults to 0 when it is never given.
     */
    private int leftNum;
    /**
     * date and dinnerTimeId are settable, and nothing here ties them to an entry of datetimeList.
     */
    private String date;
    private String dinnerTimeId;
    private String orderDescription;
    private String headImageUrl;
    private String userId;
    private String shareContent;
    /**
     * The coordinates are Strings that must be parsed before use; they are null when absent.
     */
    private String latitude;
    private String longitude;
    private List<String> tag;
    private List<MenuListBean> menuList;
    private List<AmenitiesrelationBean> amenitiesrelationList;
    /**
     * endOrderTime and duringTime are text, while preOrder is an int that defaults to 0.
     */
    private String endOrderTime;
    private String duringTime;
    private int preOrder;
    private String transportation;
    private String parking;
    /**
     * The head and count limits are Strings, so comparing them requires parsing first.
     */
    private String minCount;
    private String maxCount;
    private String minPerson;
    private String maxPerson;
    private String tastePreferences;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OrderDateTime> getDatetimeList() {
        return datetimeList;
    }

    public List<ImageBean> getImageurlList() {
        return imageurlList;
    }

    public List<String> getEnvironmentImage() {
        return environmentImage;
    }

    public List<CommentData> getCommentList() {
        return commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Writes the flag on this object only; nothing is sent to the server.
     */
    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDinnerTimeId() {
        return dinnerTimeId;
    }

    public void setDinnerTimeId(String dinnerTimeId) {
        this.dinnerTimeId = dinnerTimeId;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getTag() {
        return tag;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public List<AmenitiesrelationBean> getAmenitiesrelationList() {
        return amenitiesrelationList;
    }

    public String getEndOrderTime() {
        return endOrderTime;
    }

    public String getDuringTime() {
        return duringTime;
    }

    public int getPreOrder() {
        return preOrder;
    }

    public String getTransportation() {
        return transportation;
    }

    public String getParking() {
        return parking;
    }

    public String getMinCount() {
        return minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getMinPerson() {
        return minPerson;
    }

    public String getMaxPerson() {
        return maxPerson;
    }

    public String getTastePreferences() {
        return tastePreferences;
    }

}
