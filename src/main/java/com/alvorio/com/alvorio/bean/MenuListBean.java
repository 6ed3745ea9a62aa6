/*
 * Two read-only strings per course, title and content, filled only by direct field writes.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One course of a dinner menu.
 */
public class MenuListBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
