package com.alvorio.com.alvorio.bean;

import java.util.List;

/**
 * 优惠码 实体类
 * 包括已领取 / 领取优惠码
 *
 */
public class PromoBeanData extends BaseBean {

	public List<PromoItem> data;

	public class PromoItem {
		public String id;			//优惠码id
		public String description;	//描述
		public String code;			//优惠码
		public String title;		//标题
		/**
		 * Times and amounts are Strings; compare or add them only after parsing.
		 */
		public String  begintime;	//开始时间
		public String outtime;		//结束时间
		public String discount;		//折扣额度
		public String price;		//价格
		public String useprice;		//已优惠的价格
		public String type;			//类型
		public String dinnerId;		//饭ID
		public String dinnerTimeId;
		public String  minOrderCount;//可使用最小份数
		public String  maxOrderCount;//可使用最大份数
		public boolean isuesed;		//是否使用优惠码
		/**
		 * Only the values 1 and 2 are named.
		 */
		public int customtype;		//1 约饭  2 私人订制
		/**
		 * Not computed from outtime here; it holds only what was assigned.
		 */
		public boolean isOutTime;	// 表明该优惠码过期了。
	}
	
}
