package com.alvorio.com.alvorio.bean;

/**
 * Reply of /dinner/store/create/emptyDinner: data is the new dinner's id.
 */
public class CreateDinnerBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
