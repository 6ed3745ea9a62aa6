/*
 * Wrapper for a list of saved eaters; each SavedAlvorioData entry is a flat set of public fields
 * read directly, with no getters.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

/**
 * 已收藏的吃货类
 *
 */
public class SavedAlvorio extends BaseBean {

	/**
	 * Null until set; getData returns this same list, not a copy.
	 */
	private List<SavedAlvorioData> data;

	public List<SavedAlvorioData> getData() {
		return data;
	}

	public void setData(List<SavedAlvorioData> data) {
		this.data = data;
	}

	/**
	 * Same fields as AlvorioItem. rank is the only float; every other field is a String.
	 */
	public class SavedAlvorioData {
		public String id;
		public String address;
		public String address_detail;
		public String address_small;
		public String age;
		public String area;
		public String city;
		public String converurl;
		public String createtime;
		public String imageurl;
		public String introduce;
		public String name;
		public String personalintroduce;
		public String province;
		public float rank;
		public String tags;
		public String isshop;
		public String sex;
		public String shopname;
		/**
		 * isFavorite is a String, not a boolean, so callers must compare text.
		 */
		public String isFavorite;
	}
}
