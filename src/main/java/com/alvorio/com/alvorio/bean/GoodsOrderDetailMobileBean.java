/*
 * Wraps one GoodsOrderDetailMobile payload in a BaseBean response, exposed through getData and
 * setData.
 */
package com.alvorio.com.alvorio.bean;

public class GoodsOrderDetailMobileBean extends BaseBean {

    private GoodsOrderDetailMobile data;

    public GoodsOrderDetailMobile getData() {
        return data;
    }

    public void setData(GoodsOrderDetailMobile data) {
        this.data = data;
    }
}
