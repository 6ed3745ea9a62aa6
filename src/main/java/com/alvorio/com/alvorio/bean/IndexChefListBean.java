/*
 * Read-only entry of the chef list: id, name, image, introduction and two counters.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class IndexChefListBean implements Serializable {

    private String userId;
    private String name;
    private String imageurl;
    private String introduce;
    /**
     * Both counters are ints that start at 0, so a reply without them shows as zero rather than
     * missing.
     */
    private int likeCount;
    private int orderedCount;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getOrderedCount() {
        return orderedCount;
    }
}
