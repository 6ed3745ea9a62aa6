/*
 * Response wrapper for a list of chef records of the inner type CookerListBeanData. It has only a
 * getter and a setter for the list, and the records are public fields with no methods.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class CookerListBean extends BaseBean {
    private List<CookerListBeanData> data;

    public List<CookerListBeanData> getData() {
        return data;
    }

    public void setData(List<CookerListBeanData> data) {
        this.data = data;
    }

    /**
     * Every field, including age, rank, sex and isFavorite, is a String, so callers must parse any
     * number or flag themselves; as a non-static inner class it needs an enclosing instance.
     */
    public class CookerListBeanData {
        public String address;
        public String address_detail;
        public String address_small;
        public String age;
        public String area;
        public String city;
        public String converurl;
        public String createtime;
        public String id;
        public String imageurl;
        public String introduce;
        public String isshop;
        public String name;
        public String personalintroduce;
        public String province;
        public String rank;
        public String sex;
        public String shopname;
        public String tags;
        public String isFavorite;
    }
}
