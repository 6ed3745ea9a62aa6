/*
 * Base for activities that also act as a BaseView. onCreate sets the layout a subclass names,
 * binds its annotated views through ButterKnife, then lets the subclass set up views and events.
 * View-state callbacks default to doing nothing, and subclasses supply the layout id and handlers
 * for extras, network changes, events and a loading target view.
 */
package com.alvorio.com.alvorio.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.event.eventbus.EventCenter;
import com.alvorio.com.alvorio.ui.view.BaseView;
import com.alvorio.com.alvorio.utils.netstatus.NetUtils;

public abstract class BaseActivity extends Activity implements BaseView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 is rejected with IllegalArgumentException before any content view
        // exists.
        if(getContentViewLayoutID() != 0 ){
            setContentView(getContentViewLayoutID());
        }else{
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        // Injection must follow setContentView so the looked-up views exist, and precede
        // initViewsAndEvents so subclasses can use the bound fields.
        ButterKnife.inject(this);

        initViewsAndEvents();
    }

    /**
     * if it's not used, don't need to override it
     */
    @Override
    public void showLoading(String loadStr) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Called twice in onCreate, so it must return the same nonzero id each time.
     */
    protected abstract int getContentViewLayoutID();

    protected abstract void getBundleExtras(Bundle bundle);

    protected abstract void initViewsAndEvents();

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract View getLoadingTargetView();

}
