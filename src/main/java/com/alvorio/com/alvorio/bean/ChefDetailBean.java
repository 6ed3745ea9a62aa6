/*
 * Serializable aggregate of one chef's detail data: a ChefBaseInfo, image and menu lists, past
 * dinner lists, comments, goods, theme dinners, open time strings, an address and a few scalar
 * fields. It is pure data with getters and setters, and ChefDetailBaseBean carries it as its
 * payload. Java serialization of it succeeds only if the class of each non-null object reachable
 * through these fields is Serializable too, as ChefBaseInfo and CommentData are.
 */
package com.alvorio.com.alvorio.bean;

import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChefDetailBean implements Serializable {

    private ChefBaseInfo baseInfo;

    private ArrayList<DinnerFeatureBean> kitchenImage;

    private ArrayList<DinnerFeatureBean> menu;

    /**
     * Past dinners and past custom-made dinners share the DinnerData element type but are kept in
     * separate lists.
     */
    private ArrayList<FoodDinnerDetailDataBean.DinnerData> historyDinner;

    private ArrayList<FoodDinnerDetailDataBean.DinnerData> historyCustomMadeDinner;

    private ArrayList<CommentData> comment;

    private ArrayList<ChefGoods> goods;

    private ArrayList<ChefThemeDinner> themeDinner;

    /**
     * Plain list of strings, unlike the nested structure in ChefCustomTimeDataBean.
     */
    private ArrayList<String> openTime;

    private ChefAddress address;

    private String shareContent;

    /**
     * A long count that nothing here ties to the size of the comment list.
     */
    private long commentNum;

    /**
     * An int that is 0 until set; no other values are defined here.
     */
    private int isFavorite;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public ChefBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(ChefBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public ArrayList<DinnerFeatureBean> getKitchenImage() {
        return kitchenImage;
    }

    public void setKitchenImage(ArrayList<DinnerFeatureBean> kitchenImage) {
        this.kitchenImage = kitchenImage;
    }

    public ArrayList<DinnerFeatureBean> getMenu() {
        return menu;
    }

    public void setMenu(ArrayList<DinnerFeatureBean> menu) {
        this.menu = menu;
    }

    public ArrayList<FoodDinnerDetailDataBean.DinnerData> getHistoryDinner() {
        return historyDinner;
    }

    public void setHistoryDinner(ArrayList<FoodDinnerDetailDataBean.DinnerData> historyDinner) {
        this.historyDinner = historyDinner;
    }

    public ArrayList<FoodDinnerDetailDataBean.DinnerData> getHistoryCustomMadeDinner() {
        return historyCustomMadeDinner;
    }

    public void setHistoryCustomMadeDinner(ArrayList<FoodDinnerDetailDataBean.DinnerData> historyCustomMadeDinner) {
        this.historyCustomMadeDinner = historyCustomMadeDinner;
    }

    public ArrayList<CommentData> getComment() {
        return comment;
    }

    public void setComment(ArrayList<CommentData> comment) {
        this.comment = comment;
    }

    public ArrayList<ChefGoods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<ChefGoods> goods) {
        this.goods = goods;
    }

    public ArrayList<ChefThemeDinner> getThemeDinner() {
        return themeDinner;
    }

    public void setThemeDinner(ArrayList<ChefThemeDinner> themeDinner) {
        this.themeDinner = themeDinner;
    }

    public ChefAddress getAddress() {
        return address;
    }

    public void setAddress(ChefAddress address) {
        this.address = address;
    }

    public ArrayList<String> getOpenTime() {
        return openTime;
    }

    public void setOpenTime(ArrayList<String> openTime) {
        this.openTime = openTime;
    }
}
