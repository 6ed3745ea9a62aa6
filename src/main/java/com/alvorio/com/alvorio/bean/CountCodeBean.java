/*
 * Response wrapper whose payload holds a code and a totalPrice, both strings.
 */
package com.alvorio.com.alvorio.bean;

public class CountCodeBean extends BaseBean {
	public CountCodeBeanData data;
	public class CountCodeBeanData {
		public String code;
		public String totalPrice;
	}
}
