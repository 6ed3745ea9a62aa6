/*
 * Mutable message or notice record with a getter and setter for every field. Unlike the
 * Serializable beans around it, it doesn't implement Serializable, so
 * ObjectOutputStream.writeObject throws NotSerializableException if given one.
 */
package com.alvorio.com.alvorio.bean;

public class MessageNoticeBean {
    /**
     * id, type and flag are ints, 0 until set; this class gives their codes no meaning.
     */
    private int id;
    private int type;
    /**
     * data is a free-form string next to the typed fields; nothing here parses it.
     */
    private String data;
    private String image;
    private String content;
    private String title;
    /**
     * A long; this class fixes no unit for it.
     */
    private long time;
    private int flag;
    /**
     * Four int counts carried on the same record as the message itself, each 0 until set.
     */
    private int alterCount;
    private int customCount;
    private int msgCount;
    private int noticeCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getAlterCount() {
        return alterCount;
    }

    public void setAlterCount(int alterCount) {
        this.alterCount = alterCount;
    }

    public int getCustomCount() {
        return customCount;
    }

    public void setCustomCount(int customCount) {
        this.customCount = customCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }
}
