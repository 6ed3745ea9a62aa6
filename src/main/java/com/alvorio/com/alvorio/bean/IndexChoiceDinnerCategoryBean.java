/*
 * Read-only dinner category of the choice index: an id, a title and an image, all strings with
 * only getters.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class IndexChoiceDinnerCategoryBean implements Serializable {

    private String catalogId;
    private String catalogTitle;
    private String catalogImage;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public String getCatalogImage() {
        return catalogImage;
    }
}
