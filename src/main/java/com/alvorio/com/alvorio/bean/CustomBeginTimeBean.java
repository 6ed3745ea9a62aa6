/*
 * A reply whose data is an untyped map, so whoever reads a value must cast it.
 */
package com.alvorio.com.alvorio.bean;

import java.util.Map;

public class CustomBeginTimeBean extends BaseBean {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
