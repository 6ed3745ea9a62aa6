/*
 * Bundles three lists: HotDinnerData, banner records and name-value settings. The banner and
 * setting types are declared here as inner classes.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class IndexHotDinnerBean {

    private List<HotDinnerData> choiceDinner;
    private List<IndexBannerData> indexBanner;
    private List<IndexSetting> setting;

    public List<HotDinnerData> getChoiceDinner() {
        return choiceDinner;
    }

    public void setChoiceDinner(List<HotDinnerData> choiceDinner) {
        this.choiceDinner = choiceDinner;
    }

    public List<IndexBannerData> getIndexBanner() {
        return indexBanner;
    }

    public void setIndexBanner(List<IndexBannerData> indexBanner) {
        this.indexBanner = indexBanner;
    }

    public List<IndexSetting> getSetting() {
        return setting;
    }

    public void setSetting(List<IndexSetting> setting) {
        this.setting = setting;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing IndexHotDinnerBean to be
     * created, as in outer.new IndexBannerData().
     */
    public class IndexBannerData{
        public String description;
        public String dinnerId;
        public String h5url;
        public String id;
        public String imageurl;
        /**
         * type is an int and reads 0 when never assigned, while the String fields read null.
         */
        public int type;
        public String userId;
    }
    public class IndexSetting{
        public String name;
        public String value;
    }
}
