/*
 * Wrapper for a list of ImageUrl entries, each holding one image address string in its public
 * imageurl field.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class SpalshImageBean extends BaseBean {
	
	private ArrayList<ImageUrl> data;

	public ArrayList<ImageUrl> getData() {
		return data;
	}

	public void setData(ArrayList<ImageUrl> data) {
		this.data = data;
	}
	
	public class ImageUrl{
		public String imageurl;
	}
}
