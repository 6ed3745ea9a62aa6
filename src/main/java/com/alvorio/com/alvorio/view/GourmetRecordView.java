/*
 * View callbacks for a list of GourmetRecordDataBean entries and for three count values, which
 * arrive separately from the list.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.GourmetRecordDataBean;

import java.util.ArrayList;

/**
 * 美食记录
 */

public interface GourmetRecordView extends BaseView {
    void showGourmetRecords(ArrayList<GourmetRecordDataBean> histories);
    void showGourmetRecordCounts(int count1, int count2, int count3);
}
