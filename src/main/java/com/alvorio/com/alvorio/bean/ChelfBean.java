/*
 * Chef shop info: introduction, shop name, converurl, tag names, environment and menu lists, and a
 * token string. It keeps tags as plain strings, and tagsTran builds that list from TagBean objects
 * such as those ChelfServiceBean holds.
 */
package com.alvorio.com.alvorio.bean;

import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;

import java.util.ArrayList;

public class ChelfBean {
    private String introduce;
    private String shopName;
    private String converurl;
    private ArrayList<String> tag;
    private ArrayList<DinnerFeatureBean> environment;
    private ArrayList<DinnerFeatureBean> menu;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getConverurl() {
        return converurl;
    }

    public void setConverurl(String converurl) {
        this.converurl = converurl;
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

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    /**
     * Copies each TagBean's name, in order, into a new list that replaces tag. A null or empty
     * input leaves tag unchanged rather than clearing it, and a null name adds a null entry.
     */
    public void tagsTran(ArrayList<TagBean> list){
        if (list != null && list.size() > 0){
            ArrayList<String> tags = new ArrayList<>();
            for (TagBean data : list){
                tags.add(data.getTagName());
            }
            this.tag = tags;
        }
    }

    public ArrayList<DinnerFeatureBean> getEnvironment() {
        return environment;
    }

    public void setEnvironment(ArrayList<DinnerFeatureBean> environment) {
        this.environment = environment;
    }

    public ArrayList<DinnerFeatureBean> getMenu() {
        return menu;
    }

    public void setMenu(ArrayList<DinnerFeatureBean> menu) {
        this.menu = menu;
    }
}
