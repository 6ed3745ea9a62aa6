/*
 * Response wrapper whose payload is a list of CampaignDataBean items, beside the fields BaseBean
 * supplies.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class CampaignBean extends BaseBean {
    private ArrayList<CampaignDataBean> data;

    public ArrayList<CampaignDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<CampaignDataBean> data) {
        this.data = data;
    }
}
