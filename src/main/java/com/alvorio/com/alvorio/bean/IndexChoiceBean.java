/*
 * Groups three lists under one object: banner entries, dinner entries and dinner categories. Each
 * list is handed in and out through plain setters and getters.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;
import java.util.List;

public class IndexChoiceBean{
    private ArrayList<IndexChoiceBannerBean> banner;
    private List<IndexChoiceDinnerBean> dinnerList;
    private ArrayList<IndexChoiceDinnerCategoryBean> catalog;

    public IndexChoiceBean(){

    }
    /**
     * Sets only banner and dinnerList, so catalog stays null until setCatalog is called.
     */
    public IndexChoiceBean(ArrayList<IndexChoiceBannerBean> banner,List<IndexChoiceDinnerBean> dinnerList){

        this.banner = banner;
        this.dinnerList = dinnerList;

    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public ArrayList<IndexChoiceBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<IndexChoiceBannerBean> banner) {
        this.banner = banner;
    }

    public List<IndexChoiceDinnerBean> getDinnerList() {
        return dinnerList;
    }

    public void setDinnerList(List<IndexChoiceDinnerBean> dinnerList) {
        this.dinnerList = dinnerList;
    }



    public ArrayList<IndexChoiceDinnerCategoryBean> getCatalog() {
        return catalog;
    }

    public void setCatalog(ArrayList<IndexChoiceDinnerCategoryBean> catalog) {
        this.catalog = catalog;
    }
}
