/*
 * Mutable bundle of everything a private custom request collects: chosen days, areas, a price
 * range, a head count, a description and cook styles. Each getter and setter hands over the
 * collection itself, so changing a returned list or map changes this bean too.
 */
package com.alvorio.com.alvorio.bean;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewPrivateCustomSendDataBean implements Serializable {
    /**
     * A LinkedHashMap, so iteration follows the order in which days were put in, not calendar
     * order. Putting in a day that is already present replaces its string but keeps its first
     * place.
     */
    private LinkedHashMap<CalendarDay, String> selectCalendars;
    private ArrayList<String> areaSelects;
    /**
     * The price bounds and the count are strings; nothing here checks that min is not above max.
     */
    private String minPrice;
    private String maxPrice;
    private String orderCount;
    private String description;
    private ArrayList<AmenitieBean> cookStyles;

    public LinkedHashMap<CalendarDay, String> getSelectCalendars() {
        return selectCalendars;
    }

    public void setSelectCalendars(LinkedHashMap<CalendarDay, String> selectCalendars) {
        this.selectCalendars = selectCalendars;
    }

    public ArrayList<String> getAreaSelects() {
        return areaSelects;
    }

    public void setAreaSelects(ArrayList<String> areaSelects) {
        this.areaSelects = areaSelects;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<AmenitieBean> getCookStyles() {
        return cookStyles;
    }

    public void setCookStyles(ArrayList<AmenitieBean> cookStyles) {
        this.cookStyles = cookStyles;
    }
}
