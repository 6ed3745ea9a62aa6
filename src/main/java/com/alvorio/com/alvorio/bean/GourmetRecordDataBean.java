/*
 * Mutable record of one gourmet entry: five strings, each with a plain getter and setter. It
 * implements Serializable, and since every field is a String, Java serialization can write the
 * whole object.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class GourmetRecordDataBean implements Serializable {
    private String image;
    private String title;
    private String subtitle;
    /**
     * Kept as text, not a date type; nothing here parses or checks its format.
     */
    private String createtime;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
