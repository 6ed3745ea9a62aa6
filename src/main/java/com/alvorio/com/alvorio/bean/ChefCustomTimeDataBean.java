/*
 * Payload holding two lists: dinnerTimeList, a list of string lists, and opentimeList of
 * ChefCustomTimeSubDataBean entries.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class ChefCustomTimeDataBean {

    /**
     * Two levels of lists; either the outer list or any inner one may be null if never set.
     */
    private ArrayList<ArrayList<String>> dinnerTimeList;

    private ArrayList<ChefCustomTimeSubDataBean> opentimeList;

    public ArrayList<ArrayList<String>> getDinnerTimeList() {
        return dinnerTimeList;
    }

    public void setDinnerTimeList(ArrayList<ArrayList<String>> dinnerTimeList) {
        this.dinnerTimeList = dinnerTimeList;
    }

    public ArrayList<ChefCustomTimeSubDataBean> getOpentimeList() {
        return opentimeList;
    }

    public void setOpentimeList(ArrayList<ChefCustomTimeSubDataBean> opentimeList) {
        this.opentimeList = opentimeList;
    }
}
