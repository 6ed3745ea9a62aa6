package com.alvorio.com.alvorio.bean;

import java.util.List;

/**
 * Envelope of an order list page.
 */
public class OrderBean extends BaseBean {

    private List<OrderDataBean> data;

    public List<OrderDataBean> getData() {
        return data;
    }

}
