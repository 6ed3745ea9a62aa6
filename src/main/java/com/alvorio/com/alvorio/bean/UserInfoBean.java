/*
 * Holds the user's account, contact, social ids, chat login, place and profile data, plus three
 * counters and an invite link. Account fields are read-only, while name, imageurl, sex, age,
 * zodiacSign, jobTitle and personIntroduce have setters, so exactly these profile fields can
 * change after the object is filled.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * The user as the server returns it (UserInfo.data).
 */
public class UserInfoBean implements Serializable {

    /**
     * userId and id are separate strings; nothing here derives or compares one from the other.
     */
    private String userId;
    private String id;
    private String mobile;
    private String name;
    private String imageurl;
    private String qqId;
    private String doubanId;
    private String sinaId;
    /**
     * No field is transient, so Java serialization of this object writes the token and hxpassword
     * along with everything else.
     */
    private String token;
    private String sex;
    private String hxusername;
    private String hxpassword;
    private String province;
    private String city;
    private String area;
    private String age;
    /**
     * isShop() returns this raw string rather than a boolean, so callers must compare its text
     * themselves, and a missing value comes back as null.
     */
    private String isShop;
    /**
     * zodiacSign is an int, 0 until set; this class gives its codes no meaning.
     */
    private int zodiacSign;
    private String jobTitle;
    private String personIntroduce;
    /**
     * Three int counters, 0 when absent, with no setters.
     */
    private int favoriteDinnerNum;
    private int favoriteCookNum;
    private int eatDinnerNum;
    private String inviteLink;

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getQqId() {
        return qqId;
    }

    public String getDoubanId() {
        return doubanId;
    }

    public String getSinaId() {
        return sinaId;
    }

    public String getToken() {
        return token;
    }

    public String getSex() {
        return sex;
    }

    public String getHxusername() {
        return hxusername;
    }

    public String getHxpassword() {
        return hxpassword;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAge() {
        return age;
    }

    public String isShop() {
        return isShop;
    }

    public int getZodiacSign() {
        return zodiacSign;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getPersonIntroduce() {
        return personIntroduce;
    }

    public int getFavoriteDinnerNum() {
        return favoriteDinnerNum;
    }

    public int getFavoriteCookNum() {
        return favoriteCookNum;
    }

    public int getEatDinnerNum() {
        return eatDinnerNum;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setZodiacSign(int zodiacSign) {
        this.zodiacSign = zodiacSign;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setPersonIntroduce(String personIntroduce) {
        this.personIntroduce = personIntroduce;
    }
}
