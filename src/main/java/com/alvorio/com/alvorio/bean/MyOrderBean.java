/*
 * Adds to BaseBean a data field of type OrderBaseBean. That inner class pairs a list of
 * NewOrderDataBean with a list of String arrays.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class MyOrderBean extends BaseBean {
    private OrderBaseBean data;

    public OrderBaseBean getData() {
        return data;
    }

    public void setData(OrderBaseBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one requires an existing MyOrderBean, as in bean.new
     * OrderBaseBean().
     */
    public class OrderBaseBean {
        private ArrayList<NewOrderDataBean> orderList;
        private ArrayList<String[]> timePoint;

        public ArrayList<String[]> getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(ArrayList<String[]> timePoint) {
            this.timePoint = timePoint;
        }

        public ArrayList<NewOrderDataBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(ArrayList<NewOrderDataBean> orderList) {
            this.orderList = orderList;
        }
    }
}
