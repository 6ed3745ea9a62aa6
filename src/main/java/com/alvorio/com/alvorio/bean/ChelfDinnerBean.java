/*
 * Response wrapper whose payload is a list of ChelfDinnerData items, with a getter and a setter.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class ChelfDinnerBean extends BaseBean {
    private List<ChelfDinnerData> data;

    public List<ChelfDinnerData> getData() {
        return data;
    }

    public void setData(List<ChelfDinnerData> data) {
        this.data = data;
    }
}
