/*
 * Response wrapper with one public CommentMsgData payload.
 */
package com.alvorio.com.alvorio.bean;

public class CommentMsgBean extends BaseBean {
    public CommentMsgData data;
}
