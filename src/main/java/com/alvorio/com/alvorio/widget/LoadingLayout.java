package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

/**
 * 加载页: 加载中 / 错误(文字+图片, 点击重试) / 内容.
 * Children declared inside it in XML are the content; with no such children the layout hides
 * itself while the content shows, so it can also lie over a sibling.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    /** read by LoadingTouchListener: a touch retries only while this is set */
    boolean retryEnabled;
    OnRetryListener retryListener;

    private View box;
    private View loadingView;
    private View errorView;
    private ImageView errorImg;
    private TextView errorMsg;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = LayoutInflater.from(context).inflate(R.layout.widget_loading_layout, this, false);
        loadingView = box.findViewById(R.id.widget_loading_view);
        errorView = box.findViewById(R.id.widget_error_view);
        errorImg = (ImageView) box.findViewById(R.id.widget_error_img);
        errorMsg = (TextView) box.findViewById(R.id.widget_error_msg);
        box.setOnTouchListener(new LoadingTouchListener(this));
        addView(box);
        setLoading(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // children from XML are added after the constructor: keep the overlay above them
        box.bringToFront();
        showOverlay(box.getVisibility() == VISIBLE);
    }

    public void setRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /** true: 显示加载中; false: 显示内容 */
    public void setLoading(boolean loading) {
        retryEnabled = false;
        errorView.setVisibility(GONE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        showOverlay(loading);
    }

    public void showLoading(boolean loading) {
        setLoading(loading);
    }

    public void showError(String msg, int imgRes) {
        showError(msg, imgRes, true);
    }

    /** 错误页; retry 为 false 时点击不重试 */
    public void showError(String msg, int imgRes, boolean retry) {
        retryEnabled = retry;
        loadingView.setVisibility(GONE);
        errorMsg.setText(msg);
        errorImg.setImageResource(imgRes);
        errorView.setVisibility(VISIBLE);
        showOverlay(true);
    }

    public void showError() {
        showError(getResources().getString(R.string.widget_error_msg), R.drawable.widget_error_img);
    }

    /** 空数据页: 文字+图片, 点击不重试 */
    public void showEmpty(String msg, int imgRes) {
        showError(msg, imgRes, false);
    }

    private void showOverlay(boolean overlay) {
        box.setVisibility(overlay ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != box) getChildAt(i).setVisibility(overlay ? GONE : VISIBLE);
        }
        setVisibility(overlay || getChildCount() > 1 ? VISIBLE : GONE);
    }
}
