/*
 * Start screen that shows a loading layout over a cached start image on view creation. It sends
 * the base-info request and fetches a fresh image URL for later visits. The answer comes back
 * through BaseInfoCallback and ApplyBaseInfoTask, while scheduleDataCheck posts StartPageCheckTask
 * one second later. The shared dataLoaded flag lets whichever of these runs second hand baseInfo
 * to the BaseInfoListener host. Failures go to showNoNetwork, and RetryListener2 re-sends the
 * request.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.PrivateCustomApi;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.SharedPrefsUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivateCustomStartFragment extends Fragment {

    /**
     * Set by ApplyBaseInfoTask on a 200 response; null before that.
     */
    NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;
    LoadingLayout loadingLayout;
    private ImageView startPageImage;
    Button backButton;
    /**
     * Set by the response task, showNoNetwork or the delayed check, whichever runs first, so the
     * later one knows the other has run.
     */
    boolean dataLoaded;
    private BaseInfoListener listener;

    public static PrivateCustomStartFragment newInstance() {
        PrivateCustomStartFragment fragment = new PrivateCustomStartFragment();
        return fragment;
    }

    public PrivateCustomStartFragment() {
    }

    public interface BaseInfoListener {
        void onBaseInfoLoaded(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfoBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement BaseInfoListener, or attaching fails with a
            // ClassCastException.
            listener = (BaseInfoListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements StartBaseInfoListener");
        }
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not cached, so each view creation sends a new base-info request and image
        // fetch.
        View rootView = inflater.inflate(R.layout.fragment_privatecustom_start, null);
        initViews(rootView);
        requestBaseInfo();
        loadStartPageImage();
        return rootView;
    }

    private void initViews(View rootView) {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        loadingLayout.showLoading(false);
        backButton = (Button) rootView.findViewById(R.id.back);
        startPageImage = (ImageView) rootView.findViewById(R.id.img_start_page);

        // Uses the URL saved by StartPageImageSaver on an earlier visit, with pc_startpage_bg
        // passed alongside for the image view.
        String startPageImgUrl = SharedPrefsUtils.getInstance(MyApplication.getInstance()).getString("private_start_page_img", null);
        ImageLoader.loadUrlInActivity(startPageImgUrl, startPageImage, R.drawable.pc_startpage_bg, getActivity());
        loadingLayout.setRetryListener(new RetryListener2(PrivateCustomStartFragment.this));
    }

    public void scheduleDataCheck() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new StartPageCheckTask(PrivateCustomStartFragment.this), 1000);
    }

    final void notifyBaseInfoReady() {
        // Passes whatever the response's data held, which can be null.
        if (listener != null) listener.onBaseInfoLoaded(baseInfo);
    }

    final void requestBaseInfo() {
        // Without login no request is sent, so neither callback task runs and dataLoaded is left
        // unchanged.
        if (!AppUtils.checkLoginOrPrompt(getActivity())) return;
        StringBuffer url = new StringBuffer("")
                .append("/customMade/baseInfo");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.postEncodedMap(url.toString(), params);
        // enqueue runs the call off the UI thread; results come back through BaseInfoCallback.
        call.enqueue(new BaseInfoCallback(PrivateCustomStartFragment.this));
    }

    public void loadStartPageImage() {
        PrivateCustomApi privateCustomApi = ApiFactory.create(PrivateCustomApi.class, "");
        Observable<VertifyBean> userInfoBean = privateCustomApi.getPrivateCustomImg(MyApplication.getInstance().getCityCode());
        // The fetch runs on a new thread and results arrive on the main thread. Supplying an error
        // action keeps RxJava from raising an unhandled-error exception.
        userInfoBean.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new StartPageImageSaver(PrivateCustomStartFragment.this), new
                StartPageErrorHandler(PrivateCustomStartFragment.this));
    }

    final void showNoNetwork() {
        // isAdded guards getResources(), which throws once the fragment is detached.
        if (isAdded()) {
            // dataLoaded picks which showError overload is used.
            if (!dataLoaded) {
                loadingLayout.showError(getResources().getString(R.string
                        .common_no_network_msg), R.drawable.no_network_img, false);
            } else {
                loadingLayout.showError(getResources().getString(R.string
                        .common_no_network_msg), R.drawable.no_network_img);
            }
            // Lets a later StartPageCheckTask show the error view instead of the loading state.
            dataLoaded = true;
        }
    }
}
