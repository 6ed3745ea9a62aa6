/*
 * Keeps a date and a time as two separate strings with no parsing or format check, so a value in
 * the wrong format passes through unchanged.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One dinner time: date "yyyy-MM-dd", time "HH:mm".
 */
public class CreateDinnerTimeBean implements Serializable {
    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
