/*
 * Serializable holder for the option lists and settings the private-custom page needs at once.
 * Amenities, cook styles and dinner types share PrivateCustomBaseInfoDataBean, while city and
 * district share DistrictModel. canOrder and defaultPrice stay raw strings, so any flag test or
 * price arithmetic happens in the caller. Setters store the list reference they receive and
 * getters return that same reference, so editing a returned list changes this object.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 私人订制页面 所需用到的其他资料接口实体类
 *
 */
public class PrivateCustomBaseInfoBean implements Serializable{

	private List<PrivateCustomBaseInfoDataBean> amenities;
	private List<PrivateCustomBaseInfoDataBean> cookstyle;
	private List<PrivateCustomBaseInfoDataBean> dinnerType;
	/**
	 * Java serialization of this bean works only if DistrictModel, PrivateCustomBaseInfoDataBean
	 * and the list classes stored here are serializable too.
	 */
	private List<DistrictModel> city;
	private List<DistrictModel> district;
	private String canOrder;
	private String defaultPrice;

	public List<PrivateCustomBaseInfoDataBean> getAmenities() {
		return amenities;
	}
	public void setAmenities(List<PrivateCustomBaseInfoDataBean> amenities) {
		this.amenities = amenities;
	}
	public List<PrivateCustomBaseInfoDataBean> getCookstyle() {
		return cookstyle;
	}
	public void setCookstyle(List<PrivateCustomBaseInfoDataBean> cookstyle) {
		this.cookstyle = cookstyle;
	}
	public List<PrivateCustomBaseInfoDataBean> getDinnerType() {
		return dinnerType;
	}
	public void setDinnerType(List<PrivateCustomBaseInfoDataBean> dinnerType) {
		this.dinnerType = dinnerType;
	}
	public List<DistrictModel> getCity() {
		return city;
	}
	public void setCity(List<DistrictModel> city) {
		this.city = city;
	}
	public List<DistrictModel> getDistrict() {
		return district;
	}
	public void setDistrict(List<DistrictModel> district) {
		this.district = district;
	}
	public String getCanOrder() {
		return canOrder;
	}
	public void setCanOrder(String canOrder) {
		this.canOrder = canOrder;
	}
	public String getDefaultPrice() {
		return defaultPrice;
	}
	public void setDefaultPrice(String defaultPrice) {
		this.defaultPrice = defaultPrice;
	}
	
}
