/*
 * Wraps an IndexChefBean payload in a BaseBean response, read and set through its data accessors.
 */
package com.alvorio.com.alvorio.bean;

public class IndexChefBaseBean extends BaseBean {
    private IndexChefBean data;

    public IndexChefBean getData() {
        return data;
    }

    public void setData(IndexChefBean data) {
        this.data = data;
    }
}
