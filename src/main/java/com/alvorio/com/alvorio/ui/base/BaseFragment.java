/*
 * Base fragment that inflates its layout once, binds views with ButterKnife, and can wrap a target
 * view in a StatePresenter for loading, empty and error states. onCreateView keeps the inflated
 * view across calls, so getLayoutId, getTargetView and initViews run only on the first creation.
 * The four show methods share one pattern: true shows a state, false returns to content, and each
 * throws if no target view was supplied.
 */
package com.alvorio.com.alvorio.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.model.pair.IndexedValue;
import com.alvorio.com.alvorio.placeholder.StatePresenter;
import com.alvorio.com.alvorio.utils.netstatus.NetUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Cached root view, reused by every later onCreateView call.
     */
    private View contentView;
    /**
     * Stays null when getTargetView returns null, and then every show method throws.
     */
    private StatePresenter loadingController = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            if (getLayoutId() == 0)
                throw new IllegalArgumentException("You must return a right contentView layout resource Id");
            contentView = inflater.inflate(getLayoutId(), container, false);
            // Binding happens before getTargetView and initViews so that both can use the bound
            // fields.
            ButterKnife.bind(this, contentView);

            if(getTargetView() != null)
                 loadingController =  new StatePresenter(getTargetView());

            initViews();
        } else {
            // A View can have only one parent, so the cached view is detached from its previous
            // container before it is returned again.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }

        return contentView;
    }

   protected void showMessage(boolean isShow,String message){
       if(loadingController == null)
           throw new IllegalArgumentException("You must return a right target view for loading");
       if(isShow)
           loadingController.showLoading(message);
       else{
           loadingController.showContent();
       }
   }

    protected void showMessageWithAction(boolean isShow, String message, View.OnClickListener clickListener) {
        if(loadingController == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if(isShow)
            loadingController.showEmpty(message,clickListener);
        else{
            loadingController.showContent();
        }
    }

    protected void showRetryMessage(boolean isShow, String message, View.OnClickListener clickListener) {
        if(loadingController == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if(isShow)
            loadingController.showError(message,clickListener);
        else{
            loadingController.showContent();
        }
    }

    protected void showRetry(boolean isShow,View.OnClickListener retryClickListener){
        if(loadingController == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if(isShow)
            loadingController.showNetworkError(retryClickListener);
        else
            loadingController.showContent();
    }

    /**
     * Must be nonzero; zero makes onCreateView throw IllegalArgumentException.
     */
    protected abstract int getLayoutId();

    /**
     * May return null when no state overlay is wanted, but then none of the show methods may be
     * called.
     */
    protected abstract View getTargetView();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void lazyLoad();

    protected abstract void handleEvent(IndexedValue event);

    protected abstract void onNetworkChanged(NetUtils.NetType netType);
}
