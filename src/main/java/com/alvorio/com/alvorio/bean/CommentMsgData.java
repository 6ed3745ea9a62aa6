/*
 * Serializable summary of three float ratings and an int count.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class CommentMsgData implements Serializable {
    public float generalRank;
    public float foodRank;
    public float enviromentRank;
    public int count;
}
