/*
 * Mutable holder of one tag name string, with a getter and setter.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class TagBean implements Serializable {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
