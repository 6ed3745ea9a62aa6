/*
 * Response wrapper whose payload is a list of name and id string pairs, held in the inner type
 * Commen.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.List;

public class CommonBasebean extends BaseBean {
	public List<Commen> data;

	public class Commen implements Serializable {
		public String name;
		public String id;
	}
}
