/*
 * Wraps a created-order payload in a BaseBean response. The payload pairs order fields such as id,
 * count, remark and totalPrice with a group of wx-prefixed strings, and both layers are
 * Serializable.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class DinnerCreateOrderBean_v extends BaseBean implements Serializable {

    private DinnerCreateOrderBeanData data;

    public DinnerCreateOrderBeanData getData() {
        return data;
    }

    public void setData(DinnerCreateOrderBeanData data) {
        this.data = data;
    }


    /**
     * As a non-static inner class it holds a reference to its outer bean, so serializing it also
     * writes the enclosing DinnerCreateOrderBean_v.
     */
    public class DinnerCreateOrderBeanData implements Serializable {

        public String orderId;
        public float totalPrice;
        public String createtime;
        public String remark;
        public String status;
        public String statusName;
        public String userId;
        public String id;
        public String orderCount;
        public String cookersettime;
        public String datetime;
        public String dinnertime;
        public String wxId;
        public String wxurl;
        public String wxtimestamp;
        public String wxnoncestr;
        public String wxsign;
        public String promoPrice;
        public String dinnerEndOrderTime;

    }
}
