package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.MyOrderBean;
import com.alvorio.com.alvorio.bean.OrderDetailDataBean;

/**
 * 我的订单
 */

public interface MyOrderView extends BaseView {
    /**
     * 显示数据
     * @param data
     * @param type
     */
    void showOrderDetail(OrderDetailDataBean data,String type);

    /**
     * 显示订单基本信息
     * @param dataBean
     */
    void showOrderBase(MyOrderBean.OrderBaseBean dataBean);

    /**
     * The view answers from the list it currently holds; nothing is pushed here.
     */
    boolean isListEmpty();

    /**
     * 显示订单数量
     * @param data
     */
    void showOrderCount(int data);

    /**
     * A separate error path from showError in BaseView.
     */
    void showOrderError(String msg);
}
