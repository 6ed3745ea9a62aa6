/*
 * Mutable option node for the private custom form: id, name, two images and a nested list of the
 * same type, so one object can hold a whole tree of options.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.List;

public class PrivateCustomBaseInfoDataBean implements Serializable {
    private String id;
    private String name;
    private String imageurl;
    private String selectedImageurl;
    /**
     * Each child may carry its own list, so walking the tree needs recursion or a loop. The getter
     * returns the list itself, and a leaf may hold null.
     */
    private List<PrivateCustomBaseInfoDataBean> customMadeCookstyleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSelectedImageurl() {
        return selectedImageurl;
    }

    public void setSelectedImageurl(String selectedImageurl) {
        this.selectedImageurl = selectedImageurl;
    }

    public List<PrivateCustomBaseInfoDataBean> getCustomMadeCookstyleList() {
        return customMadeCookstyleList;
    }

    public void setCustomMadeCookstyleList(List<PrivateCustomBaseInfoDataBean> customMadeCookstyleList) {
        this.customMadeCookstyleList = customMadeCookstyleList;
    }
}
