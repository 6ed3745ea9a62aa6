/*
 * View callbacks that display a Cost.CostBean, either as loaded detail or after an update.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.Cost;

/**
 * 账单详情
 */

public interface CostDetailView extends BaseView {
    void showCostDetail(Cost.CostBean data);
    void showCostUpdate(Cost.CostBean data);
}
