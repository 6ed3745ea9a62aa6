/*
 * Caches the signed-in user's profile in a private SharedPreferences file named "user_info" and
 * reads it back field by field. A single shared instance, built on the first getInstance call,
 * owns the preferences handle. Each setter opens an editor, writes its keys and commits
 * synchronously. Logging out either removes the profile keys one by one or clears the whole file,
 * and both paths also reset the token held by MyApplication. isLogin takes its answer from that
 * application token, not from the keys stored here.
 */
package com.alvorio.com.alvorio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.UserInfoBean;

public class UserInfoUtils {
    /**
     * Static handle set by the private constructor; every read and write in this class goes
     * through it.
     */
    private static SharedPreferences settings;
    private static UserInfoUtils userInfoUtil = null;
    private static final String CURRENT_VERSION = "currentVersion";     //当前版本
    private static final String SIGN_IN_STATUS = "signStatus";     //登录状态
    private static final String USERID = "userId";
    private static final String MOBILE = "mobile";
    private static final String NAME = "name";
    private static final String IMAGEURL = "imageUrl";
    private static final String QQID = "qqId";
    private static final String DOUBANID = "doubanId";
    private static final String WEIBOID = "weiboId";
    private static final String TOKEN="token";
    private static final String SEX="sex";
    private static final String HXUSERNAME="hxusername";
    private static final String HXPASSWORD="hxpassword";

    private static final String PROVINCE="province";
    private static final String CITY="city";
    private static final String AREA="area";
    private static final String AGE="age";
    private static final String ISSHOP="isShop";
    /**
     * Holds the same key text as AGE, so AGE and age name one stored entry and writing either one
     * overwrites the other.
     */
    private static final String age="age";
    private static final String zodiacSign="zodiacSign";
    private static final String jobTitle="jobTitle";
    private static final String personIntroduce="personIntroduce";


    /**
     * Same key text as ISSHOP, so setIsshop, getIsShop and setUserInfo all read or write one
     * entry.
     */
    private static final String isShop = "isShop";

    private UserInfoUtils(Context context) {
        settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);

    }

    /**
     * Lazily creates the shared instance, checking for null a second time under the class lock so
     * that concurrent first calls build it only once. Only the context from that first call opens
     * the preferences; contexts passed on later calls are ignored.
     */
    public static UserInfoUtils getInstance(Context context) {
        if (userInfoUtil == null) {
            synchronized (UserInfoUtils.class) {
                if (userInfoUtil == null) {
                    userInfoUtil = new UserInfoUtils(context);
                }
            }
        }
        return userInfoUtil;
    }



    public String getAge(){
        // Returns "" when no age is stored, while the profile getters below return null for a
        // missing value.
        return settings.getString(age,"");
    }

    public int getZodiacSign(){
        // Returns 0 when nothing has been stored.
        return settings.getInt(zodiacSign,0);
    }
    public String getJobTitle(){
        return settings.getString(jobTitle,"");
    }
    public String getPersonIntroduce(){
        return settings.getString(personIntroduce,"");
    }


    public String getUserId() {
        // Null when no user has been saved, or after setExitStatus or exitLoginByDeleteTable
        // removed the key.
        return settings.getString(USERID, null);
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USERID, userId);
        // commit writes to disk synchronously on the calling thread and blocks until the write
        // finishes.
        editor.commit();
    }

    public void setCurrentVersion(int currentVersion) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(CURRENT_VERSION, currentVersion);
        editor.commit();
    }

    public int getCurrentVersion() {
        // Returns 0 until a version has been saved.
        return settings.getInt(CURRENT_VERSION, 0);
    }

    public String getName() {
        return settings.getString(NAME, null);
    }

    public String getImageurl() {
        return settings.getString(IMAGEURL, null);
    }

    public String getMobile() {
        return settings.getString(MOBILE, null);
    }

    public int getSex(){
        return settings.getInt(SEX,0);
    }

    public String getToken(){
        return settings.getString(TOKEN,null);
    }

    public String getHxusername(){
        return settings.getString(HXUSERNAME,null);
    }
    /**
     * Reads false unless a setUserInfo call stored true; setExitStatus removes the key, so it
     * reads false again afterwards.
     */
    public boolean getSignInStatus() {
        return settings.getBoolean(SIGN_IN_STATUS, false);
    }


    public String getIsShop() {
        // Returns "0" when no value has been written.
        return settings.getString(isShop, "0");
    }


    //一下方法可以合并
    public void setUserInfo(final UserInfoBean userinfo, boolean signInStatus) {
        // Writes every profile field plus the sign-in flag through one editor, so the single
        // commit applies them together. The user and account ids pass through String.valueOf and
        // are stored as text. The age value is written twice but lands in one entry, because AGE
        // and age share a key.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USERID, String.valueOf(userinfo.getUserId()));
        editor.putString(MOBILE, userinfo.getMobile());
        editor.putString(NAME, userinfo.getName());
        editor.putString(IMAGEURL, userinfo.getImageurl());
        editor.putBoolean(SIGN_IN_STATUS, signInStatus);
        editor.putString(QQID,String.valueOf(userinfo.getQqId()));
        editor.putString(DOUBANID,String.valueOf(userinfo.getDoubanId()));
        // The Sina id is stored under the WEIBOID key, and that is the key setExitStatus later
        // removes.
        editor.putString(WEIBOID,String.valueOf(userinfo.getSinaId()));
        editor.putString(TOKEN,userinfo.getToken());
        editor.putInt(SEX,userinfo.getSex());
        editor.putString(HXUSERNAME,userinfo.getHxusername());
        editor.putString(PROVINCE,userinfo.getProvince());
        editor.putString(CITY,userinfo.getCity());
        editor.putString(AREA,userinfo.getArea());
        editor.putString(AGE,userinfo.getAge());
        editor.putString(ISSHOP,userinfo.isShop());
        editor.putString(age,userinfo.getAge());
        editor.putInt(zodiacSign,userinfo.getZodiacSign());
        editor.putString(jobTitle,userinfo.getJobTitle());
        editor.putString(personIntroduce,userinfo.getPersonIntroduce());

        editor.commit();
    }
    //一下方法可以合并
    public void setUserInfoNoIsShop(final UserInfoBean userinfo, boolean signInStatus) {
        // Makes the same writes as setUserInfo except the isShop entry, so a value saved earlier
        // through setIsshop or setUserInfo stays unchanged.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USERID, String.valueOf(userinfo.getUserId()));
        editor.putString(MOBILE, userinfo.getMobile());
        editor.putString(NAME, userinfo.getName());
        editor.putString(IMAGEURL, userinfo.getImageurl());
        editor.putBoolean(SIGN_IN_STATUS, signInStatus);
        editor.putString(QQID,String.valueOf(userinfo.getQqId()));
        editor.putString(DOUBANID,String.valueOf(userinfo.getDoubanId()));
        editor.putString(WEIBOID,String.valueOf(userinfo.getSinaId()));
        editor.putString(TOKEN,userinfo.getToken());
        editor.putInt(SEX,userinfo.getSex());
        editor.putString(HXUSERNAME,userinfo.getHxusername());
        editor.putString(PROVINCE,userinfo.getProvince());
        editor.putString(CITY,userinfo.getCity());
        editor.putString(AREA,userinfo.getArea());
        editor.putString(AGE,userinfo.getAge());
        editor.putString(age,userinfo.getAge());
        editor.putInt(zodiacSign,userinfo.getZodiacSign());
        editor.putString(jobTitle,userinfo.getJobTitle());
        editor.putString(personIntroduce,userinfo.getPersonIntroduce());

        editor.commit();
    }


    //修改用户信息时，同时更新本地的sp缓存数据
    public void setUserInfoByChelf(int sexInt, String nameString, String ageInt){
        // Updates only name, sex and age after a profile edit; all other cached fields keep their
        // values. ageInt is a String and is stored as text under the key getAge reads.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(NAME, nameString);
        editor.putInt(SEX,sexInt);
        editor.putString(age,ageInt);
        editor.commit();
    }


    public void setIsshop(String str){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(isShop, str);
        editor.commit();
    }

    /**
     * 方法描述：退出登录
     */
    public void setExitStatus() {
        // Clears the in-memory token first, so isLogin returns false from this point on.
        MyApplication.getInstance().setToken(null);
        SharedPreferences.Editor editor = settings.edit();
        // Removes the profile keys one at a time. The mobile and current-version entries are not
        // in this list, so getMobile and getCurrentVersion still return their saved values
        // afterwards.
        editor.remove(USERID);
        editor.remove(SIGN_IN_STATUS);
        editor.remove(NAME);
        editor.remove(IMAGEURL);
        editor.remove(QQID);
        editor.remove(DOUBANID);
        editor.remove(WEIBOID);
        editor.remove(TOKEN);
        editor.remove(SEX);
        editor.remove(HXUSERNAME);
        editor.remove(PROVINCE);
        editor.remove(CITY);
        editor.remove(AREA);
        editor.remove(AGE);
        editor.remove(ISSHOP);
        editor.remove(age);
        editor.remove(zodiacSign);
        editor.remove(jobTitle);
        editor.remove(personIntroduce);


        editor.commit();
    }

    public void exitLoginByDeleteTable() {
        MyApplication.getInstance().setToken(null);

        SharedPreferences.Editor editor = settings.edit();
        // clear drops every key in the file, including the mobile and current-version entries that
        // setExitStatus keeps.
        editor.clear();
        editor.commit();

    }

    public boolean isLogin(){
        // Checks the token held by MyApplication; a null or empty token counts as logged out,
        // whatever SIGN_IN_STATUS holds.
        return !TextUtils.isEmpty(MyApplication.getInstance().getToken());
    }

}
