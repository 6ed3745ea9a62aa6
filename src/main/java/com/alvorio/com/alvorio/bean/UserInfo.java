package com.alvorio.com.alvorio.bean;

/**
 * Reply that carries the user (login, sign-up, profile).
 */
public class UserInfo extends BaseBean {

    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
