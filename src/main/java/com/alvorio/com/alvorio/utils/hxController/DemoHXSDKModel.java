/*
 * Configures the base SDK model with debug mode and roster use turned on, and reports the package
 * name as the app's process name.
 */
package com.alvorio.com.alvorio.utils.hxController;

import android.content.Context;

public class DemoHXSDKModel extends DefaultHXSDKModel {

    public DemoHXSDKModel(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean isDebugMode() {
        return true;
    }


    @Override
    public String getAppProcessName() {
        return context.getPackageName();
    }

    @Override
    public boolean getUseHXRoster() {
        return true;
    }
}
