/*
 * Response wrapper that exposes its list of CommentData as a public field.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class CommentBean extends BaseBean {
    public List<CommentData> data;
}
