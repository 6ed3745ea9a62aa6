package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One address of a custom order.
 */
public class AddressBean implements Serializable {

    private String area;

    public String getArea() {
        return area;
    }

}
