/*
 * View callbacks for three separate count values and a Cost.Wallet.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.Cost;

/**
 * 账单数量及钱包
 */

public interface CostView extends BaseView {
    void showCostCounts(int count0, int count1, int count2);
    void showWallet(Cost.Wallet wallet);
}
