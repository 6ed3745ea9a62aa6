/*
 * Response wrapper whose CostBean payload pairs one Wallet with a list of banner entries; every
 * amount and id is kept as a string.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class Cost extends BaseBean {
	public CostBean data;

	public class CostBean {
		public Wallet wallet;
		public List<banner> banner;
	}

	public class Wallet {
		public String id;
		public String surplus;
		public String chargeAmount;
		public String giftAmount;
		public String version;

	}

	public class banner {
		public String imageurl;
		public String description;
		public String id;
		public String wallet;
		public String url;

	}

}
