/*
 * Holds one goods item's detail: text and image fields, shop fields, a status, a date range, and
 * lists of properties, items and comments. It also keeps a separate comment count, a share URL and
 * an exclusive flag. Each getter returns its field and each setter replaces it with no checks. The
 * lists handed out are the stored objects themselves, so changes made through them show in this
 * bean.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class GoodsDetailMobile {

    private String id;
    private String book_info;
    private String head_image;
    private String title;
    private String description;

    private String subtitle;
    private String properties_image;
    /**
     * status is an int here, unlike the string status fields in the order beans, so it reads 0
     * when never set.
     */
    private int status;
    /**
     * cooker_id is an int while id is a String, so the two ids cannot be compared without
     * conversion.
     */
    private int cooker_id;
    /**
     * from_date and to_date are plain strings; nothing here parses them or checks that one comes
     * before the other.
     */
    private String from_date;
    private String to_date;
    /**
     * The shop_ fields flatten the shop's data into this bean instead of a nested object.
     */
    private String shop_nickName;
    private String shop_shopName;
    private String shop_headImage;
    private String shop_introduce;
    /**
     * These three lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private ArrayList<GoodsDetailMobile_property> properties;
    private ArrayList<GoodsDetailMobile_item> items;
    private ArrayList<GoodsDetailMobile_comment> comments;

    /**
     * commentsNumber is stored apart from comments, and nothing keeps the two in step: a count of
     * 20 is kept as is even when comments holds 3 entries.
     */
    private int commentsNumber;

    private String shareUrl;

    /**
     * exclusive_flag is an int flag; its accessors sit right after id's rather than in field
     * order.
     */
    private int exclusive_flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getExclusive_flag() {
        return exclusive_flag;
    }

    public void setExclusive_flag(int exclusive_flag) {
        this.exclusive_flag = exclusive_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCooker_id() {
        return cooker_id;
    }

    public void setCooker_id(int cooker_id) {
        this.cooker_id = cooker_id;
    }

    public String getBook_info() {
        return book_info;
    }

    public void setBook_info(String book_info) {
        this.book_info = book_info;
    }

    public String getProperties_image() {
        return properties_image;
    }

    public void setProperties_image(String properties_image) {
        this.properties_image = properties_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getShop_nickName() {
        return shop_nickName;
    }

    public void setShop_nickName(String shop_nickName) {
        this.shop_nickName = shop_nickName;
    }

    public String getShop_shopName() {
        return shop_shopName;
    }

    public void setShop_shopName(String shop_shopName) {
        this.shop_shopName = shop_shopName;
    }

    public String getShop_headImage() {
        return shop_headImage;
    }

    public void setShop_headImage(String shop_headImage) {
        this.shop_headImage = shop_headImage;
    }

    public String getShop_introduce() {
        return shop_introduce;
    }

    public void setShop_introduce(String shop_introduce) {
        this.shop_introduce = shop_introduce;
    }

    public ArrayList<GoodsDetailMobile_property> getProperties() {
        return properties;
    }

    /**
     * The given list reference is stored as is, so later edits to it by the caller show through
     * getProperties.
     */
    public void setProperties(ArrayList<GoodsDetailMobile_property> properties) {
        this.properties = properties;
    }

    public ArrayList<GoodsDetailMobile_comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<GoodsDetailMobile_comment> comments) {
        this.comments = comments;
    }

    public ArrayList<GoodsDetailMobile_item> getItems() {
        return items;
    }

    public void setItems(ArrayList<GoodsDetailMobile_item> items) {
        this.items = items;
    }

    public int getCommentsNumber() {
        return commentsNumber;
    }

    public void setCommentsNumber(int commentsNumber) {
        this.commentsNumber = commentsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
