/*
 * Loads the list of dinner categories and feeds them to a DinnerListView. initialized creates the
 * interactor with this presenter as its callback, shows a loading message and starts the request.
 * The interactor reports back through onSuccess, which builds the type tabs and hides loading, or
 * through onError or onException, which show the message.
 */
package com.alvorio.com.alvorio.presenter.impl;

import android.content.Context;

import com.alvorio.com.alvorio.bean.CommonBasebean;
import com.alvorio.com.alvorio.interactor.impl.HotListInteractorImpl;
import com.alvorio.com.alvorio.listener.BaseMultiLoadedListener;
import com.alvorio.com.alvorio.presenter.Presenter;
import com.alvorio.com.alvorio.ui.view.DinnerListView;

import java.util.List;

public class HotDinnerListPresenterImpl implements Presenter ,BaseMultiLoadedListener<List<CommonBasebean.Commen>> {

    private Context mContext= null;

    private DinnerListView mDinnerListView = null;

    private HotListInteractorImpl mHotListInteractorImpl = null;

    public HotDinnerListPresenterImpl(Context context,DinnerListView listView)
    {
        // Only the view is checked; context is stored as given and later passed to the interactor.
        if(listView == null){
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        mContext = context;
        mDinnerListView = listView;
    }

    @Override
    public void onSuccess(int event_tag,List<CommonBasebean.Commen> data) {
        // Tabs are built before the loading state is hidden; the event tag plays no part.
        mDinnerListView.initTypeTab(data);
        mDinnerListView.hideLoading();
    }

    @Override
    public void onError(String message) {
        // Errors only show the message, and hideLoading is not called on this path.
        mDinnerListView.showError(message);
    }

    @Override
    public void onException(String message) {
        mDinnerListView.showError(message);
    }

    @Override
    public void initialized() {
        // A new interactor is created on each call, with this presenter receiving its results.
        mHotListInteractorImpl = new HotListInteractorImpl(this);
        mDinnerListView.showLoading("加载中...");
        mHotListInteractorImpl.getDinnerType(mContext);
    }
}
