/*
 * Keeps the signed-in user's profile in one private SharedPreferences file named user_info, opened
 * through a lazily created singleton. Each save method writes a group of keys in one editor and
 * commits synchronously. The three full-profile saves also pass the token to MyApplication, and
 * isLoggedIn reads only that in-memory token. logout removes the user keys one by one, while
 * clearAll wipes the whole file; both clear the in-memory token first. Getters return a fixed
 * default when a key is absent.
 */
package com.alvorio.com.alvorio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;

/**
 * SharedPreferences工具类
 *
 */
public class UserPrefs {

    private static final String KEY_USER_ID = "userId";// ,用户ID
    private static final String KEY_SIGN_STATUS = "signStatus";
    private static final String KEY_NAME = "name";// ,姓名/昵称
    private static final String KEY_IMAGE_URL = "imageUrl";// 图像URL
    private static final String KEY_MOBILE = "mobile";// 手机号
    private static final String KEY_QQ_ID = "";// qqId
    private static final String KEY_DOUBAN_ID = "doubanId";// douban
    private static final String KEY_WEIBO_ID = "weiboId";// sina
    private static final String KEY_TOKEN = "token";// token
    private static final String KEY_SEX = "";// sex
    private static final String KEY_HX_USERNAME = "hxusername";// 环信id
    private static final String KEY_HX_PASSWORD = "hxpassword";// 环信password
    private static final String KEY_PROVINCE = "province";//省
    private static final String KEY_CITY = "city";//市
    private static final String KEY_AREA = "area";//区
    /**
     * Stored as a String, not a boolean; getShopFlag returns "0" when it is absent.
     */
    private static final String KEY_IS_SHOP = "isShop";
    private static final String KEY_AGE = "age";//年龄
    private static final String KEY_ZODIAC_SIGN = "zodiacSign";//星座
    private static final String KEY_IS_SHOP_2 = "isShop";
    private static final String KEY_JOB_TITLE = "jobTitle";//职业
    private static final String KEY_PERSON_INTRODUCE = "personIntroduce";//个人介绍
    /**
     * Stored as an int. logout does not remove it, so it survives a logout; only clearAll erases
     * it.
     */
    private static final String KEY_CURRENT_VERSION = "currentVersion";//当前版本
    /**
     * Written only by setGoodsAddress, never by the profile saves, but logout removes it.
     */
    private static final String KEY_GOODS_ADDRESS = "goods_address";
    private static final String KEY_INVITE_LINK = "inviteLink";// 邀请链接

    /**
     * Static and assigned in the constructor; since the constructor runs only once, it is assigned
     * once.
     */
    private static SharedPreferences preferences;

    private static UserPrefs instance = null;

    /**
     * The context is used only to open the file; no reference to it is kept.
     */
    private UserPrefs(Context context) {
        String preferencesName = "user_info";
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context opens the file. Later calls return the existing instance and
     * ignore their argument.
     */
    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs(context);
                }
            }
        }
        return instance;
    }


    public String getAge() {
        return preferences.getString(KEY_AGE, "");
    }


    /**
     * Stored as an int code; 0 when never saved.
     */
    public int getZodiacSign() {
        return preferences.getInt(KEY_ZODIAC_SIGN, 0);
    }


    public String getJobTitle() {
        return preferences.getString(KEY_JOB_TITLE, "");
    }

    public String getPersonIntroduce() {
        return preferences.getString(KEY_PERSON_INTRODUCE, "");
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_ID, userId);
        // commit writes to disk on the calling thread before returning; its boolean result is
        // ignored here.
        editor.commit();
    }

    public void setCurrentVersion(int currentVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_CURRENT_VERSION, currentVersion);
        editor.commit();
    }

    /**
     * Returns 0 when never set; SplashCountDownTimer treats any value above 0 as the signal to
     * open ChelfMainActivity.
     */
    public int getCurrentVersion() {
        return preferences.getInt(KEY_CURRENT_VERSION, 0);
    }

    public String getName() {
        return preferences.getString(KEY_NAME, null);
    }

    public String getImageUrl() {
        return preferences.getString(KEY_IMAGE_URL, null);
    }

    public String getMobile() {
        return preferences.getString(KEY_MOBILE, null);
    }

    public String getSex() {
        return preferences.getString(KEY_SEX, "");
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public String getHxUsername() {
        return preferences.getString(KEY_HX_USERNAME, null);
    }

    /**
     * false until a profile save stores isSign, and again after logout.
     */
    public boolean isSignStatus() {
        return preferences.getBoolean(KEY_SIGN_STATUS, false);
    }

    public String getGoodsAddress() {
        return preferences.getString(KEY_GOODS_ADDRESS, null);
    }
    public void setGoodsAddress(String address) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_GOODS_ADDRESS, address);
        editor.commit();
    }

    public String getInviteLink() {
        return preferences.getString(KEY_INVITE_LINK, null);
    }

    /**
     * Falls back to "0" when the flag is absent, e.g. after logout or clearAll.
     */
    public String getShopFlag() {
        return preferences.getString(KEY_IS_SHOP, "0");
    }

    /**
     * 设置所有用户信息。
     *
     * @param user
     */
    public void saveUserInfo(UserInfoBean user, boolean isSign) {
        // Writes every profile key in one batch, so user must not be null, since a getter is
        // called on it for each key.
        SharedPreferences.Editor editor = preferences.edit();
        // The id comes from getUserId here, while saveUserInfoById reads getId instead.
        editor.putString(KEY_USER_ID, String.valueOf(user.getUserId()));
        editor.putString(KEY_MOBILE, user.getMobile());
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_IMAGE_URL, user.getImageurl());
        editor.putBoolean(KEY_SIGN_STATUS, isSign);
        editor.putString(KEY_QQ_ID, String.valueOf(user.getQqId()));
        editor.putString(KEY_DOUBAN_ID, String.valueOf(user.getDoubanId()));
        editor.putString(KEY_WEIBO_ID, String.valueOf(user.getSinaId()));
        editor.putString(KEY_TOKEN, user.getToken());
        // The token goes to MyApplication before commit, so isLoggedIn reflects it at once.
        MyApplication.getInstance().setToken(user.getToken());
        editor.putString(KEY_SEX, user.getSex());
        editor.putString(KEY_HX_USERNAME, user.getHxusername());
        editor.putString(KEY_PROVINCE, user.getProvince());
        editor.putString(KEY_CITY, user.getCity());
        editor.putString(KEY_AREA, user.getArea());
        editor.putString(KEY_AGE, user.getAge());
        editor.putString(KEY_IS_SHOP, user.isShop());
        editor.putInt(KEY_ZODIAC_SIGN, user.getZodiacSign());
        editor.putString(KEY_JOB_TITLE, user.getJobTitle());
        editor.putString(KEY_PERSON_INTRODUCE, user.getPersonIntroduce());
        // Only this save stores the invite link; the two other full saves leave any stored link
        // untouched.
        editor.putString(KEY_INVITE_LINK, user.getInviteLink());
        editor.commit();
    }


    /**
     * Same as saveUserInfo except the id is read from getId and the invite link is not written.
     */
    public void saveUserInfoById(UserInfoBean user, boolean isSign) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_ID, String.valueOf(user.getId()));
        editor.putString(KEY_MOBILE, user.getMobile());
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_IMAGE_URL, user.getImageurl());
        editor.putBoolean(KEY_SIGN_STATUS, isSign);
        editor.putString(KEY_QQ_ID, String.valueOf(user.getQqId()));
        editor.putString(KEY_DOUBAN_ID, String.valueOf(user.getDoubanId()));
        editor.putString(KEY_WEIBO_ID, String.valueOf(user.getSinaId()));
        editor.putString(KEY_TOKEN, user.getToken());
        MyApplication.getInstance().setToken(user.getToken());
        editor.putString(KEY_SEX, user.getSex());
        editor.putString(KEY_HX_USERNAME, user.getHxusername());
        editor.putString(KEY_PROVINCE, user.getProvince());
        editor.putString(KEY_CITY, user.getCity());
        editor.putString(KEY_AREA, user.getArea());
        editor.putString(KEY_AGE, user.getAge());
        editor.putString(KEY_IS_SHOP, user.isShop());
        editor.putInt(KEY_ZODIAC_SIGN, user.getZodiacSign());
        editor.putString(KEY_JOB_TITLE, user.getJobTitle());
        editor.putString(KEY_PERSON_INTRODUCE, user.getPersonIntroduce());
        editor.commit();
    }

    /**
     * Same as saveUserInfo but skips the shop flag and invite link, so their stored values stay as
     * they were.
     */
    public void saveUserInfoWithoutShop(UserInfoBean user, boolean isSign) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_ID, String.valueOf(user.getUserId()));
        editor.putString(KEY_MOBILE, user.getMobile());
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_IMAGE_URL, user.getImageurl());
        editor.putBoolean(KEY_SIGN_STATUS, isSign);
        editor.putString(KEY_QQ_ID, String.valueOf(user.getQqId()));
        editor.putString(KEY_DOUBAN_ID, String.valueOf(user.getDoubanId()));
        editor.putString(KEY_WEIBO_ID, String.valueOf(user.getSinaId()));
        editor.putString(KEY_TOKEN, user.getToken());
        MyApplication.getInstance().setToken(user.getToken());
        editor.putString(KEY_SEX, user.getSex());
        editor.putString(KEY_HX_USERNAME, user.getHxusername());
        editor.putString(KEY_PROVINCE, user.getProvince());
        editor.putString(KEY_CITY, user.getCity());
        editor.putString(KEY_AREA, user.getArea());
        editor.putString(KEY_AGE, user.getAge());
        editor.putInt(KEY_ZODIAC_SIGN, user.getZodiacSign());
        editor.putString(KEY_JOB_TITLE, user.getJobTitle());
        editor.putString(KEY_PERSON_INTRODUCE, user.getPersonIntroduce());
        editor.commit();
    }

    /**
     * Only display fields are written; the id, token, sign status and MyApplication are untouched.
     */
    public void saveBasicInfo(UserInfoBean user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_IMAGE_URL, user.getImageurl());
        editor.putString(KEY_SEX, user.getSex());
        editor.putString(KEY_AGE, user.getAge());
        editor.putInt(KEY_ZODIAC_SIGN, user.getZodiacSign());
        editor.putString(KEY_JOB_TITLE, user.getJobTitle());
        editor.putString(KEY_PERSON_INTRODUCE, user.getPersonIntroduce());
        editor.commit();
    }

    /**
     * Updates only name, sex and age; the parameter order is sex, name, age.
     */
    public void saveUserFields(String sex, String name, String age) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_SEX, sex);
        editor.putString(KEY_AGE, age);
        editor.commit();
    }

    public void setShopFlag(String flag) {
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is stored as given; getShopFlag returns it unchanged.
        editor.putString(KEY_IS_SHOP, flag);
        editor.commit();
    }

    /**
     * 清除已保存的用户信息。
     */
    public void logout() {
        // The in-memory token is cleared first, so isLoggedIn turns false even before the commit
        // below finishes.
        MyApplication.getInstance().setToken(null);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes the user keys listed here; currentVersion is not among them, so it is kept.
        editor.remove(KEY_USER_ID);
        editor.remove(KEY_SIGN_STATUS);
        editor.remove(KEY_NAME);
        editor.remove(KEY_IMAGE_URL);
        editor.remove(KEY_QQ_ID);
        editor.remove(KEY_DOUBAN_ID);
        editor.remove(KEY_WEIBO_ID);
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_SEX);
        editor.remove(KEY_HX_USERNAME);
        editor.remove(KEY_PROVINCE);
        editor.remove(KEY_CITY);
        editor.remove(KEY_AREA);
        editor.remove(KEY_AGE);
        editor.remove(KEY_IS_SHOP);
        editor.remove(KEY_AGE);
        editor.remove(KEY_ZODIAC_SIGN);
        editor.remove(KEY_JOB_TITLE);
        editor.remove(KEY_PERSON_INTRODUCE);
        editor.remove(KEY_GOODS_ADDRESS);
        editor.remove(KEY_INVITE_LINK);
        editor.commit();
    }

    public void clearAll() {
        MyApplication.getInstance().setToken(null);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in the file, including currentVersion, and commit applies it.
        editor.clear();
        editor.commit();
    }


    public boolean isLoggedIn() {
        // Only the in-memory token is checked, not the token key in the file; a null or empty
        // token counts as logged out.
        String token = MyApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }



}
