/*
 * Starts the splash animation at once and, in parallel, asks SplashApi for the splash image,
 * sending the app's version name. When a reply holding at least one image arrives on the main
 * thread, the first image's URL is loaded into the same ImageView that is animating. Only the
 * animation, through SplashAnimationListener, decides when to move on, so a slow or failed request
 * never holds up the splash.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.SplashApi;
import com.alvorio.com.alvorio.bean.SpalshImageBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher: shows the server's splash image while the splash animation runs, then
 * SplashAnimationListener opens the home (or the chef's home) and finishes this screen.
 */
public class SplashActivity extends Activity {

    /**
     * The single view shared by the image subscriber and the animation.
     */
    ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView) findViewById(R.id.splash_img);
        SplashApi splashApi = ApiFactory.create2(SplashApi.class, "");
        // The request runs on a new thread, while the result is delivered on the main thread,
        // where ImageLoader may touch the view.
        splashApi.getSpalshImageUrl(MyApplication.getInstance().getClientInfo())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SpalshImageBean>() {
                    @Override
                    public void call(SpalshImageBean bean) {
                        // A null or empty list leaves the view as it is; only element 0 is ever
                        // used.
                        if (bean.getData() != null && !bean.getData().isEmpty()) {
                            ImageLoader.loadUrl(bean.getData().get(0).imageurl, splashImage);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without the image the splash keeps its background.
                    }
                });
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash);
        // The listener is attached before the animation starts, so its callbacks are not missed.
        animation.setAnimationListener(new SplashAnimationListener(this));
        splashImage.startAnimation(animation);
    }
}
