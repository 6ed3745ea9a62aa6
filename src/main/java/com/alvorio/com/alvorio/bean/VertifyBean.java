package com.alvorio.com.alvorio.bean;

/**
 * Reply whose data is a single text (a sent code's phone, the data a WeChat sign-in hands back).
 */
public class VertifyBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
