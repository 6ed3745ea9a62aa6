/*
 * Mostly read-only request data kept twice: as lists of addresses and time ranges, and as the two
 * strings addressStr and timeStr. Only the strings have setters, so code can replace the shown
 * text while the lists stay as received.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A private custom order request: where, when and its state (customMadeStatus 3 = plans offered).
 */
public class PrivateCustomOrderDataBean implements Serializable {

    private int customMadeStatus;
    private ArrayList<AddressBean> addressList;
    private String addressStr;
    private ArrayList<TimeBean> timeList;
    private String timeStr;
    /**
     * timeType is an int, 0 when unset. timefrom, timeto and begintime are text stored beside
     * timeList, and nothing here keeps them in line with it.
     */
    private int timeType;
    private String timefrom;
    private String timeto;
    private String begintime;

    public int getCustomMadeStatus() {
        return customMadeStatus;
    }

    public ArrayList<AddressBean> getAddressList() {
        return addressList;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public ArrayList<TimeBean> getTimeList() {
        return timeList;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTimefrom() {
        return timefrom;
    }

    public String getTimeto() {
        return timeto;
    }

    public String getBegintime() {
        return begintime;
    }

}
