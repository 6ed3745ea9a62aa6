package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: the login token, the open activities and the values every request sends.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private final List<Activity> activities = new LinkedList<Activity>();

    private String token;

    private String hxUserName;

    private String hxPassword;

    private String clientInfo;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        token = UserPrefs.getInstance(this).getToken();
        try {
            clientInfo = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            clientInfo = "";
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The app's version name, sent as the `version` of every request. */
    public String getClientInfo() {
        return clientInfo;
    }

    public String getCityCode() {
        return "1";
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** A copy, so callers may finish (and so unregister) activities while going through it. */
    public List<Activity> getActivities() {
        return new LinkedList<Activity>(activities);
    }

    /** Finishes the open activities of the given classes. */
    public void finishActivities(Class[] classes) {
        for (Activity activity : new LinkedList<Activity>(activities)) {
            for (Class c : classes) {
                if (c.isInstance(activity)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Forgets the login: the saved user and the token. Callers finish their own activities.
     * The callback, if any, runs afterwards.
     */
    public void logout(boolean unbindDeviceToken, Runnable callback) {
        UserPrefs.getInstance(this).logout();
        hxUserName = null;
        hxPassword = null;
        if (callback != null) {
            callback.run();
        }
    }

    public String getUserName() {
        return hxUserName;
    }

    public void setHxUserName(String hxUserName) {
        this.hxUserName = hxUserName;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }
}
