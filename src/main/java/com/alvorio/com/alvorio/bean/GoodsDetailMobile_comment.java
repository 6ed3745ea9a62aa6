/*
 * Read-only comment record; it does not implement Serializable, so it cannot travel as a
 * Serializable extra.
 */
package com.alvorio.com.alvorio.bean;

/**
 * A comment on a goods item; rank is text, imageurl a comma-separated list.
 */
public class GoodsDetailMobile_comment {

    private String user_id;
    private String user_name;
    private String user_imageurl;
    private String createtime;
    private String content;
    private String rank;
    /**
     * Splitting on commas gives the separate URLs, so "a.jpg,b.jpg" yields two; null means the
     * field was never given.
     */
    private String imageurl;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_imageurl() {
        return user_imageurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getRank() {
        return rank;
    }

    public String getImageurl() {
        return imageurl;
    }

}
