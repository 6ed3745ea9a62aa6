/*
 * Read-only time range held twice: as timefrom and timeto, and as the _string forms beside them.
 * Nothing here converts one into the other.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One time range of a custom order ("yyyy-MM-dd HH:mm:ss").
 */
public class TimeBean implements Serializable {

    private String timefrom;
    private String timeto;
    private String timefrom_string;
    private String timeto_string;

    public String getTimefrom() {
        return timefrom;
    }

    public String getTimeto() {
        return timeto;
    }

    public String getTimefrom_string() {
        return timefrom_string;
    }

    public String getTimeto_string() {
        return timeto_string;
    }

}
