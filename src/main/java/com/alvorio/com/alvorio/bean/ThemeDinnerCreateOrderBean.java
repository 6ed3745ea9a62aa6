/*
 * Serializable result of creating a theme-dinner order: the price to pay, the discount, the order
 * identifiers and the wx-prefixed strings. All values are kept as received, with plain getters and
 * setters. Nothing here computes, validates or signs any value, and payPrice and promoPrice are
 * not linked by this class.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class ThemeDinnerCreateOrderBean implements Serializable {

	/**
	 * payPrice is the only numeric field, a float, while promoPrice is a String; combining them
	 * needs parsing first, and float sums can round, as 0.1 plus 0.2 does.
	 */
	private float payPrice; 
	//实际支付价格，
	private String promoPrice; 
	//优惠的价格，
	private String outTradeNo;
	//订单编号。
	private String wxPrepayId;
	//预订单编号。
	private String wxNoncestr;
	//随机串。
	private String wxTimestamp;
	//时间戳。
	private String wxSign; 
	//签名。
	private String wxAppId;
	//AppId。
	private String orderId;
	//约饭表订单ID
	private String customMadeOrderId; 
	//私人订制表内订单Id
	private String customMadeOrderDinnerId; //私人订制表内具体单个订单(多人一单)信息Id
	
	

	/**
	 * Returns 0.0 when the value was never set, since a float field defaults to zero.
	 */
	public float getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(float payPrice) {
		this.payPrice = payPrice;
	}

	public String getPromoPrice() {
		return promoPrice;
	}

	public void setPromoPrice(String promoPrice) {
		this.promoPrice = promoPrice;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	/**
	 * The wx strings pass through unchanged; a wrong or null one is not caught here.
	 */
	public String getWxPrepayId() {
		return wxPrepayId;
	}

	public void setWxPrepayId(String wxPrepayId) {
		this.wxPrepayId = wxPrepayId;
	}

	public String getWxNoncestr() {
		return wxNoncestr;
	}

	public void setWxNoncestr(String wxNoncestr) {
		this.wxNoncestr = wxNoncestr;
	}

	public String getWxTimestamp() {
		return wxTimestamp;
	}

	public void setWxTimestamp(String wxTimestamp) {
		this.wxTimestamp = wxTimestamp;
	}

	public String getWxSign() {
		return wxSign;
	}

	public void setWxSign(String wxSign) {
		this.wxSign = wxSign;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCustomMadeOrderId() {
		return customMadeOrderId;
	}

	public void setCustomMadeOrderId(String customMadeOrderId) {
		this.customMadeOrderId = customMadeOrderId;
	}

	public String getCustomMadeOrderDinnerId() {
		return customMadeOrderDinnerId;
	}

	public void setCustomMadeOrderDinnerId(String customMadeOrderDinnerId) {
		this.customMadeOrderDinnerId = customMadeOrderDinnerId;
	}

}
