/*
 * Pages through the hot dinner list for a HotDinnerView, 10 items per request. getDinnerList picks
 * a fresh or next-page load and passes page number, page size, hit value and persist type to the
 * interactor. onSuccess then replaces or appends the view's data and signals when no more pages
 * remain. pageNum, loadType, hit and hit_frist are shared between the two calls, so each response
 * is read using the loadType of the most recent request.
 */
package com.alvorio.com.alvorio.presenter.impl;

import android.content.Context;

import com.alvorio.com.alvorio.bean.HotDinner;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.interactor.impl.HotDinnerInteractorImpl;
import com.alvorio.com.alvorio.listener.BaseMultiLoadedListener;
import com.alvorio.com.alvorio.presenter.Presenter;
import com.alvorio.com.alvorio.ui.view.HotDinnerView;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.util.List;

public class HotDinnerPresenterImpl implements Presenter,BaseMultiLoadedListener<HotDinner> {

    private Context mContext = null;

    private HotDinnerView mHotDinnerView = null;

    private  HotDinnerInteractorImpl mHotDinnerInteractorImpl = null;

    /**
     * One-based page index sent with each request.
     */
    private int pageNum = 1;

    private final int pageSize = 10;

    /**
     * Set by getDinnerList: 1 advances to the next page and other values restart at page 1;
     * onSuccess replaces data only when it is 0.
     */
    private int loadType = 0;

    /**
     * Hit value from the last response that carried one, with -1 meaning none; it is sent with
     * each following request.
     */
    public int hit = -1;

    /**
     * True until the first response carrying a hit arrives after a fresh load; that response
     * resets pageNum to 1.
     */
    public boolean hit_frist = true;

    public HotDinnerPresenterImpl(XListView listView, Context context,HotDinnerView hotDinnerView)
    {
        if(hotDinnerView == null){
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }

        mContext = context;
        mHotDinnerView = hotDinnerView;

        // Creates the interactor at once, so getDinnerList can be called right after construction.
        initialized();
    }

    @Override
    public void onSuccess(int event_tag,HotDinner data) {
        if(data != null){
            int code = data.getCode();
            // A null response or any code other than 200 only hides loading.
            if(200 == code){
                List<HotDinnerData> tempDinnerDatas = data.data.list;
                // Example: a fresh load returns hit 5, so hit becomes 5, pageNum stays 1 and
                // hit_frist turns false; the next load-more sends page 2 with hit 5.
                if(data.data.hit != -1){
                    if(hit_frist){
                        pageNum = 1;
                        hit_frist = false;
                    }
                    hit = data.data.hit;
                }
                // A null or empty first page is still passed to fristPageData, while a load-more
                // only appends when items arrived.
                if(loadType == 0){
                    mHotDinnerView.fristPageData(tempDinnerDatas);
                }else{
                    if(tempDinnerDatas != null && tempDinnerDatas.size() > 0)
                        mHotDinnerView.setPageData(tempDinnerDatas);
                }
                // Fewer than 10 items, or none, marks the end; a full page of exactly 10 leaves
                // more loading enabled, so the final request may return zero items.
                if(tempDinnerDatas == null || tempDinnerDatas.size() < 10)
                    mHotDinnerView.noMoreForShow();
            }
        }
        // Loading is hidden on every success callback, including a null or non-200 response.
        mHotDinnerView.hideLoading();
    }

    @Override
    public void onError(String message) {
        mHotDinnerView.showError(message);
    }

    @Override
    public void onException(String message) {
        mHotDinnerView.showError(message);
    }


    public void getDinnerList(Context context,int loadType,String persistType)
    {
        mHotDinnerView.showLoading("加载中...");
        this.loadType = loadType;
        // Example: with pageNum at 3 a load-more requests page 4, while a fresh load resets to
        // page 1 and clears hit so the next response's hit is taken anew.
        if(this.loadType == 1){
            pageNum+=1;
        }else {
            pageNum = 1;
            hit = -1;
            hit_frist = true;
        }
        mHotDinnerInteractorImpl.getDinnerList(mContext,pageNum,pageSize,hit,persistType);
    }

    @Override
    public void initialized() {
        mHotDinnerInteractorImpl = new HotDinnerInteractorImpl(this);
    }
}
