/*
 * Wrapper whose data field carries one TastePreference object, stored and returned as given.
 */
package com.alvorio.com.alvorio.bean;

/**
 * 系统接口返回口味偏好实体类
 *
 */
public class TastePreferenceBean extends BaseBean {

	private TastePreference data;

	public TastePreference getData() {
		return data;
	}

	public void setData(TastePreference data) {
		this.data = data;
	}
}
