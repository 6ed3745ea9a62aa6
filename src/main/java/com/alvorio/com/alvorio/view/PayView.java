package com.alvorio.com.alvorio.view;

/**
 * 支付结果回调
 */

public interface PayView  extends BaseView  {
    /**
     * 显示数据
     * @param prepayId
     * @param sign
     * @param payType
     */
    void showPayResult(String prepayId,String sign,int payType);

    /**
     * 显示支付错误
     */
    void showPayError(String msg);
}
