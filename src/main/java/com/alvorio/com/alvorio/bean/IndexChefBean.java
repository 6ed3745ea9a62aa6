/*
 * Pairs a banner list with a chef list; the fields are public and also have accessors.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;
import java.util.List;

public class IndexChefBean {
    public ArrayList<IndexChefBannerBean> banner;
    public List<IndexChefListBean> chefList;

    /**
     * The empty constructor leaves both lists null. The two-argument one stores the given lists
     * without copying them, so later changes to those lists show here.
     */
    public IndexChefBean() {
    }

    public IndexChefBean(ArrayList<IndexChefBannerBean> banner, List<IndexChefListBean> chefList) {
        this.banner = banner;
        this.chefList = chefList;
    }

    public ArrayList<IndexChefBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<IndexChefBannerBean> banner) {
        this.banner = banner;
    }

    public List<IndexChefListBean> getChefList() {
        return chefList;
    }

    public void setChefList(List<IndexChefListBean> chefList) {
        this.chefList = chefList;
    }
}
