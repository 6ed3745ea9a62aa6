/*
 * Wrapper holding a list of SystemMessageDataBean entries, stored and returned by reference.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class SystemMessageBean extends BaseBean {

	private List<SystemMessageDataBean> data;

	public List<SystemMessageDataBean> getData() {
		return data;
	}

	public void setData(List<SystemMessageDataBean> data) {
		this.data = data;
	}
}
