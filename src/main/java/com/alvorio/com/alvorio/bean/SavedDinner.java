/*
 * Wrapper for a list of saved dinners; each SavedDinnerData matches SearchDinnerItem field for
 * field, in name, type and order.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

/**
 * 已收藏的约饭类
 *
 */
public class SavedDinner extends BaseBean {
	private List<SavedDinnerData> data;

	public List<SavedDinnerData> getData() {
		return data;
	}

	public void setData(List<SavedDinnerData> data) {
		this.data = data;
	}

	public class SavedDinnerData {
		public String id;
		public String address;
		public String address_detail;
		public String address_small;
		public String area;
		public String cookstyleid;
		public String cookstylename;
		public String createtime;
		public String city;
		public String dinnertimeid;
		public String dinnertitle;
		public String endordertime;
		public String introduce;
		public String isdel;
		/**
		 * latitude and longitude are Strings, so map or distance code must parse them first and
		 * handle a null or empty value.
		 */
		public String latitude;
		public String longitude;
		public String price;
		public String province;
		public String status;
		public String tags;
		/**
		 * type is the only int field; all the others are Strings.
		 */
		public int type;
		public String userId;
		public String thumbnailurlforuser;
		public String indexType;
		public String isFavorite;
		public String thumbnailurlfordinner;
		public String shopname;
		public String datetime;
		public String nameforuser;
	}
}
