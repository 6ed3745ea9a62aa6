/*
 * Single-field holder for one opentime string, the element type of opentimeList.
 */
package com.alvorio.com.alvorio.bean;

public class ChefCustomTimeSubDataBean {

    private String opentime;

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }
}
