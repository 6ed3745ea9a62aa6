package com.alvorio.com.alvorio.utils.hxController;

import android.content.Context;

/**
 * The chat SDK's settings for this app; DemoHXSDKModel answers them.
 */
public abstract class DefaultHXSDKModel {
    protected Context context;

    public DefaultHXSDKModel(Context ctx) {
        context = ctx;
    }

    public abstract boolean isDebugMode();

    public abstract String getAppProcessName();

    public abstract boolean getUseHXRoster();
}
