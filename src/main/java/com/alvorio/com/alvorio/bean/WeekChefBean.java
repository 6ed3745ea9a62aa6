/*
 * Wrapper holding a list of WeekChef entries, stored and returned by reference.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class WeekChefBean extends BaseBean {
	private List<WeekChef> data;

	public List<WeekChef> getData() {
		return data;
	}

	public void setData(List<WeekChef> data) {
		this.data = data;
	}
}
