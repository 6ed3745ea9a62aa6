/*
 * Serializable chef service payload carried by ChelfBaseBean: introduction, shop name, converurl,
 * TagBean tags, and environment and menu lists. It has the same fields as ChelfBean without the
 * token, and its tags are TagBean objects rather than strings; ChelfBean.tagsTran converts them.
 */
package com.alvorio.com.alvorio.bean;

import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChelfServiceBean implements Serializable {
    private String introduce;
    private String shopName;
    private String converurl;
    /**
     * Java serialization of these lists works only if the classes of their non-null elements are
     * Serializable.
     */
    private ArrayList<TagBean> tag;
    private ArrayList<DinnerFeatureBean> environment;
    private ArrayList<DinnerFeatureBean> menu;

    public String getConverurl() {
        return converurl;
    }

    public void setConverurl(String converurl) {
        this.converurl = converurl;
    }

    public ArrayList<DinnerFeatureBean> getEnvironment() {
        return environment;
    }

    public void setEnvironment(ArrayList<DinnerFeatureBean> environment) {
        this.environment = environment;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ArrayList<TagBean> getTag() {
        return tag;
    }

    public void setTag(ArrayList<TagBean> tag) {
        this.tag = tag;
    }

    public ArrayList<DinnerFeatureBean> getMenu() {
        return menu;
    }

    public void setMenu(ArrayList<DinnerFeatureBean> menu) {
        this.menu = menu;
    }
}
