/*
 * Wraps a list of GourmetRecordDataBean entries in a BaseBean response; data is null until setData
 * stores a list.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

/**
 * 美食记录
 */
public class GourmetRecordBean extends BaseBean{

    private ArrayList<GourmetRecordDataBean> data;

    public ArrayList<GourmetRecordDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<GourmetRecordDataBean> data) {
        this.data = data;
    }
}
