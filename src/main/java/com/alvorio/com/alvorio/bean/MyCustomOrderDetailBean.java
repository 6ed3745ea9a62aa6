/*
 * Adds to BaseBean one data field holding a PrivateCustomOrderDataBean, null until setData assigns
 * it.
 */
package com.alvorio.com.alvorio.bean;

public class MyCustomOrderDetailBean extends BaseBean {

    private PrivateCustomOrderDataBean data;
    
    public PrivateCustomOrderDataBean getData() {
        return data;
    }
    
    public void setData(PrivateCustomOrderDataBean data) {
        this.data = data;
    }


}
