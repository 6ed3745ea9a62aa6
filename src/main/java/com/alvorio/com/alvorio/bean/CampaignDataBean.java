/*
 * Read-only campaign record with getters only and no constructor, so its fields keep Java defaults
 * (null strings, type 0) unless they are filled from outside the class.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * A campaign (theme activity) shown as a banner; type 1 is an invitation.
 */
public class CampaignDataBean implements Serializable {

    private String id;
    /**
     * An unset type stays 0, so it never counts as the type 1 invitation.
     */
    private int type;
    private String title;
    private String subtitle;
    private String description;
    private String banner_image;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getBanner_image() {
        return banner_image;
    }

}
