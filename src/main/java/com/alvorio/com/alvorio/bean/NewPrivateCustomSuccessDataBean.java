/*
 * Adds to BaseBean a NewPrivateCustomOrderInfoBean data field, the same type used for orderInfo in
 * NewPrivateCustomBaseInfoBaseBean.
 */
package com.alvorio.com.alvorio.bean;

public class NewPrivateCustomSuccessDataBean extends BaseBean {
    private NewPrivateCustomOrderInfoBean data;

    public NewPrivateCustomOrderInfoBean getData() {
        return data;
    }

    public void setData(NewPrivateCustomOrderInfoBean data) {
        this.data = data;
    }
}
