/*
 * Response wrapper adding one CreateOrderDataBean payload to the BaseBean fields, through a getter
 * and a setter.
 */
package com.alvorio.com.alvorio.bean;

public class CreateOrderBean extends BaseBean {

    private CreateOrderDataBean data;

    public CreateOrderDataBean getData() {
        return data;
    }

    public void setData(CreateOrderDataBean data) {
        this.data = data;
    }

}
