/*
 * Response wrapper for one campaign's detail: its payload, CampaignDetailData, holds a share URL,
 * one CampaignDataBean and a list of CampaignDetailDataBean rows. Both nested types are plain data
 * with getters and setters and no logic. They are non-static inner classes, so code building them
 * by hand needs an enclosing CampaignDetailBean.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class CampaignDetailBean extends BaseBean {

    private CampaignDetailData data;

    public CampaignDetailData getData() {
        return data;
    }

    public void setData(CampaignDetailData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one takes an enclosing instance, as in outer.new
     * CampaignDetailData(); each of its three fields stays null until set.
     */
    public class CampaignDetailData {
        private String shareUrl;

        private CampaignDataBean campaign;

        /**
         * Each element is one detail row; the list may be null or empty and nothing here checks
         * either case.
         */
        private ArrayList<CampaignDetailDataBean> item;

        public CampaignDataBean getCampaign() {
            return campaign;
        }

        public void setCampaign(CampaignDataBean campaign) {
            this.campaign = campaign;
        }

        public ArrayList<CampaignDetailDataBean> getItem() {
            return item;
        }

        public void setItem(ArrayList<CampaignDetailDataBean> item) {
            this.item = item;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * One detail row, also a non-static inner class. Counts and type codes are ints that default
     * to 0, while dates, times, ids, image URLs and prices stay strings. Nothing here parses those
     * strings or checks their format.
     */
    public class CampaignDetailDataBean {
        /**
         * Plain int that defaults to 0; the class gives no meaning to its values.
         */
        private int avaliable;
        private String dinner_datetime;
        private String dinner_district;
        private String dinner_endOrderTime;
        private String dinner_id;
        private String dinner_imageurl;
        /**
         * The max count and the order count are independent ints, and nothing here keeps the order
         * count at or below the max.
         */
        private int dinner_maxCount;
        private int dinner_orderCount;
        /**
         * This string sits beside the separate price and unit pair below; the class keeps both and
         * does not link them.
         */
        private String dinner_price;
        private String dinner_title;
        private int dinner_type;
        private String id;
        private int type;
        private String time;
        private String price;   // 价格
        private String unit;  // 单位

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getAvaliable() {
            return avaliable;
        }

        public void setAvaliable(int avaliable) {
            this.avaliable = avaliable;
        }

        public String getDinner_datetime() {
            return dinner_datetime;
        }

        public void setDinner_datetime(String dinner_datetime) {
            this.dinner_datetime = dinner_datetime;
        }

        public String getDinner_district() {
            return dinner_district;
        }

        public void setDinner_district(String dinner_district) {
            this.dinner_district = dinner_district;
        }

        public String getDinner_endOrderTime() {
            return dinner_endOrderTime;
        }

        public void setDinner_endOrderTime(String dinner_endOrderTime) {
            this.dinner_endOrderTime = dinner_endOrderTime;
        }

        public String getDinner_id() {
            return dinner_id;
        }

        public void setDinner_id(String dinner_id) {
            this.dinner_id = dinner_id;
        }

        public String getDinner_imageurl() {
            return dinner_imageurl;
        }

        public void setDinner_imageurl(String dinner_imageurl) {
            this.dinner_imageurl = dinner_imageurl;
        }

        public int getDinner_orderCount() {
            return dinner_orderCount;
        }

        public void setDinner_orderCount(int dinner_orderCount) {
            this.dinner_orderCount = dinner_orderCount;
        }

        public String getDinner_price() {
            return dinner_price;
        }

        public void setDinner_price(String dinner_price) {
            this.dinner_price = dinner_price;
        }

        public String getDinner_title() {
            return dinner_title;
        }

        public void setDinner_title(String dinner_title) {
            this.dinner_title = dinner_title;
        }

        public int getDinner_type() {
            return dinner_type;
        }

        public void setDinner_type(int dinner_type) {
            this.dinner_type = dinner_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDinner_maxCount() {
            return dinner_maxCount;
        }

        public void setDinner_maxCount(int dinner_maxCount) {
            this.dinner_maxCount = dinner_maxCount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
