/*
 * View callbacks that display a CostOrderBean for settlement and a Cost.CostBean with its
 * information.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.CostOrderBean;

/**
 * 账单结算
 */

public interface CostOrderView extends BaseView {
    void showCostOrder(CostOrderBean bean);
    void showCostInfo(Cost.CostBean data);
}
