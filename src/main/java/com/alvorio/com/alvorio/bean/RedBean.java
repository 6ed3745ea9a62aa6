/*
 * Response wrapper for the lucky-package call: data carries one RedDataBean with the two share
 * amounts, the share link and the package id, reached through getData.
 */
package com.alvorio.com.alvorio.bean;

/**
 * 获取红包，分享红包所需要的参数类
 *
 */
public class RedBean extends BaseBean {
	
	private RedDataBean data;

	public RedDataBean getData() {
		return data;
	}

	public void setData(RedDataBean data) {
		this.data = data;
	}

	/**
	 * RedDataBean is a non-static inner class, so code that builds one by hand needs an enclosing
	 * RedBean, as in red.new RedDataBean().
	 */
	public class RedDataBean{
		/**
		 * The amounts and the id are int fields, so each reads 0 until it is set.
		 */
		private int gift_money_amount;				//分享给新人红包数量
		private int share_friend_amount;			//分享给好友红包数量
		private String shareLuckyPackageUrl;		//分享链接地址
		private int userLuckyPackageId;				//红包ID号
		public int getGift_money_amount() {
			return gift_money_amount;
		}
		public void setGift_money_amount(int gift_money_amount) {
			this.gift_money_amount = gift_money_amount;
		}
		public int getShare_friend_amount() {
			return share_friend_amount;
		}
		public void setShare_friend_amount(int share_friend_amount) {
			this.share_friend_amount = share_friend_amount;
		}
		public String getShareLuckyPackageUrl() {
			return shareLuckyPackageUrl;
		}
		public void setShareLuckyPackageUrl(String shareLuckyPackageUrl) {
			this.shareLuckyPackageUrl = shareLuckyPackageUrl;
		}
		public int getUserLuckyPackageId() {
			return userLuckyPackageId;
		}
		public void setUserLuckyPackageId(int userLuckyPackageId) {
			this.userLuckyPackageId = userLuckyPackageId;
		}
	}

}
