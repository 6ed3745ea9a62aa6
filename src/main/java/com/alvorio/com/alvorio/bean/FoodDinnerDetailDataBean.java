/*
 * Gathers the data for one dinner detail into public fields: amenities, open times, comments, past
 * dinners and menu and image lists of DinnerFeatureBean. A nested BaseInfo holds the location,
 * price, capacity and several integer flags. Unlike its two inner classes, the outer class is not
 * Serializable.
 */
package com.alvorio.com.alvorio.bean;

import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodDinnerDetailDataBean {
    public ArrayList<AmenitieThemeDinnerBean> amenities;

    public ArrayList<String> openTime;
    /**
     * isFavorite is an int flag rather than a boolean, reading 0 when never set.
     */
    public int isFavorite;
    public BaseInfo baseInfo;
    public String userId;

    /**
     * commentNum is held apart from comment, and nothing here keeps it equal to that list's size.
     */
    public int commentNum;
    public List<CommentData> comment;

    public ArrayList<DinnerFeatureBean> menu;

    public ArrayList<DinnerFeatureBean> plainMenu;

    public ArrayList<DinnerFeatureBean> envImage;

    public ArrayList<DinnerFeatureBean> kitchenImage;

    public String shareContent;

    /**
     * Both history lists share the DinnerData shape; they differ only in which list an entry is
     * placed in.
     */
    public ArrayList<FoodDinnerDetailDataBean.DinnerData> historyDinner;
    public ArrayList<FoodDinnerDetailDataBean.DinnerData> historyCustomMadeDinner;

    /**
     * BaseInfo is a non-static inner class, so each instance holds a reference to its enclosing
     * FoodDinnerDetailDataBean.
     */
    public class BaseInfo implements Serializable  {
        public String id;
        public String unit;
        public String cooker_id;
        public String kitchen_id;
        public String parking_info;
        public String city_id;
        /**
         * latitude and longitude are doubles and read 0.0 when unset, so a missing location looks
         * the same as the point 0,0.
         */
        public double latitude;
        public double longitude;
        public String address;
        public String name;
        public String introduce;
        public String addressDetail;
        public String converurl;
        public String headImageurl;
        public String[] themeAlvorioExtInfo;
        public String title;
        public int likeCount;
        /**
         * price and max_price are strings, so any range check must parse them first.
         */
        public String price;
        public String orderDescription;
        public String tag;
        public String max_price;
        public String cityName;
        public String districtName;
        public String provinceName;
        public String start_time;
        public String end_time;
        /**
         * people_count and max_people_count are ints and read 0 when never set.
         */
        public int people_count;
        public int max_people_count;
        public String transportion_info;
        public String transportion_memo;
        public String description;
        public String shopName;
        public String imageurl;
        public int orderedCount;  //预约订餐次数
        public String addressURL;
        /**
         * These flags are ints rather than booleans, so callers test them by value.
         */
        public int custom_order_flag;   //是否定制宴会
        public int exclusive_flag;   //是否独家专享
        public int comment_flag;    //是否有人评论
        public int history_dinner_flag;   //是否有历史宴会
        public String environmentText;
        public String theme_images;
        public String theme_image;
        public String huanjing_label;
        public String tags;
    }

    public class DinnerData  implements Serializable {
        public String dinnerId;
        public String title;
        public String price;
        public String imageurl;
        public String datetime;
        public String dinnertime;
        public String shopName;
    }
}
