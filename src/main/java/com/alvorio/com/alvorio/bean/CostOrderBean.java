/*
 * Response wrapper for a CostOrder payload: status, activity id, amounts and trade number, plus
 * several wx-prefixed fields, all strings.
 */
package com.alvorio.com.alvorio.bean;

public class CostOrderBean extends BaseBean {
	public CostOrder data;

	public class CostOrder {
		public String status;
		public String activityId;
		public String money;
		public String giftAmount;
		public String chargeAmount;
		public String outTradeNo;
		public String wxtimestamp;
		public String wxappid;
		public String wxid;
		public String wxnoncestr;
		public String wxsign;

	}
}
