/*
 * Serializable comment record made only of public fields, held in lists by CommentBean and
 * ChefDetailBean.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class CommentData implements Serializable {
    public String commentId;
    public String userId;
    public String dinnerId;
    public String dinnertime;
    public String datetime;
    public String content;
    /**
     * A boxed Float, so it stays null rather than 0 when unset.
     */
    public Float rank;
    public String commentImage;
    public String name;
    public String createtime;
    public String shopName;
    public String headImageurl;

    public String imageurl;
    public String title;
}
