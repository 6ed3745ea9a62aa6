package com.alvorio.com.alvorio.interactor;

import android.content.Context;
import android.view.animation.Animation;

public interface SplashInteractor {

    Animation getBackgroundImageAnimation(Context context);
    /**
     * Unlike its siblings, takes no Context.
     */
    int getBackgroundImageResID();
    void getLoadImage(Context context);

    String getVersionName(Context context);

    String getCopyright(Context context);
}
