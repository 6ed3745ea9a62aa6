/*
 * Wraps a single GoodsDetailMobile payload in a BaseBean response through getData and setData.
 */
package com.alvorio.com.alvorio.bean;

public class GoodsDetailMobileBean extends BaseBean {

    private GoodsDetailMobile data;

    public GoodsDetailMobile getData() {
        return data;
    }

    public void setData(GoodsDetailMobile data) {
        this.data = data;
    }
}
