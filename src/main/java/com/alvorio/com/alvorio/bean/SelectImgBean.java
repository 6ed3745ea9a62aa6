/*
 * Wrapper whose data is an ArrayList of SelectImgDataBean, returned by getData as the same list.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class SelectImgBean extends BaseBean {

	private ArrayList<SelectImgDataBean> data;

	public ArrayList<SelectImgDataBean> getData() {
		return data;
	}

	public void setData(ArrayList<SelectImgDataBean> data) {
		this.data = data;
	}
}
