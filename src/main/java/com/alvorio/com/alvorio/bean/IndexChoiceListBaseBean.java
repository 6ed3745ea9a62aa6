/*
 * Adds to BaseBean a data field holding a list of IndexChoiceDinnerBean, stored and returned by
 * reference.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class IndexChoiceListBaseBean extends BaseBean {
    private List<IndexChoiceDinnerBean> data;

    public List<IndexChoiceDinnerBean> getData() {
        return data;
    }

    public void setData(List<IndexChoiceDinnerBean> data) {
        this.data = data;
    }
}
