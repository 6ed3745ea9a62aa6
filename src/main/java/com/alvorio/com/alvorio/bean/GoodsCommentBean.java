/*
 * Wraps a list of GoodsDetailMobile_comment entries in the public data field of a BaseBean
 * response.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class GoodsCommentBean extends BaseBean {
    public List<GoodsDetailMobile_comment> data;
}
