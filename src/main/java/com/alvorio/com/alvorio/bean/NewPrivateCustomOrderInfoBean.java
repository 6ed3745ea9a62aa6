/*
 * Mutable pair of time strings for a private custom order, createtime and crmDealTime, each with a
 * getter and setter and kept as raw text.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class NewPrivateCustomOrderInfoBean implements Serializable {
    private String createtime;
    private String crmDealTime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCrmDealTime() {
        return crmDealTime;
    }

    public void setCrmDealTime(String crmDealTime) {
        this.crmDealTime = crmDealTime;
    }
}
