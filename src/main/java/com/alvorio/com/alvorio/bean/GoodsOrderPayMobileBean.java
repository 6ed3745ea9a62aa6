/*
 * Wraps one GoodsOrderPayMobile payload in a BaseBean response via getData and setData.
 */
package com.alvorio.com.alvorio.bean;

public class GoodsOrderPayMobileBean extends BaseBean {

    private GoodsOrderPayMobile data;

    public GoodsOrderPayMobile getData() {
        return data;
    }

    public void setData(GoodsOrderPayMobile data) {
        this.data = data;
    }
}
