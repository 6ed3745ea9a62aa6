/*
 * View callbacks for creating an order: a result bean, a status with code, message and change
 * flag, or an error message.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.ThemeDinnerCreateOrderBean;

/**
 * 主题饭局
 */

public interface ThemeDinnerView extends BaseView {
    /**
     * 显示创建订单结果
     * @param data
     */
    void showCreateOrderResult(ThemeDinnerCreateOrderBean data);
    void showCreateOrderStatus(String code,String msg,int isChangeDinner);
    void showCreateOrderError(String msg);
}
