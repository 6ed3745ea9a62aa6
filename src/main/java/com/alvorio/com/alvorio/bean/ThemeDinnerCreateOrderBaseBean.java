/*
 * Wrapper whose data field carries one ThemeDinnerCreateOrderBean, stored and returned as given.
 */
package com.alvorio.com.alvorio.bean;

public class ThemeDinnerCreateOrderBaseBean extends BaseBean{
	 private ThemeDinnerCreateOrderBean data;

	public ThemeDinnerCreateOrderBean getData() {
		return data;
	}
	public void setData(ThemeDinnerCreateOrderBean data) {
		this.data = data;
	}
}
