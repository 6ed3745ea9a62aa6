package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * The user as the server returns it (UserInfo.data).
 */
public class UserInfoBean implements Serializable {

    private String userId;
    private String id;
    private String mobile;
    private String name;
    private String imageurl;
    private String qqId;
    private String doubanId;
    private String sinaId;
    private String token;
    private String sex;
    private String hxusername;
    private String hxpassword;
    private String province;
    private String city;
    private String area;
    private String age;
    private String isShop;
    private int zodiacSign;
    private String jobTitle;
    private String personIntroduce;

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
}
