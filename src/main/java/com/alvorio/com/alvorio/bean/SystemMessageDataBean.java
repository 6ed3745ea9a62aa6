/*
 * Mutable holder of one system message text, content, with a getter and setter.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class SystemMessageDataBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
