/*
 * Wraps a list of IndexChefListBean entries in a BaseBean response; data is null until setData
 * runs.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class IndexChefListBaseBean extends BaseBean {

	private List<IndexChefListBean> data;

    public List<IndexChefListBean> getData() {
        return data;
    }

    public void setData(List<IndexChefListBean> data) {
        this.data = data;
    }
}
