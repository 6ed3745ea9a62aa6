/*
 * A footer view whose inflated layout holds three child views (loading, end and error), of which
 * setState shows at most one; Normal hides all three. The constructor applies Normal so the footer
 * starts empty. getState returns the last state set.
 */
package com.alvorio.com.alvorio.widget.headAndFooterRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alvorio.com.alvorio.R;

/**
 * RecyclerView footer: 加载中 / 没有更多 / 网络错误(点击重试).
 */
public class LoadingFooter extends FrameLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private View loadingView;
    private View endView;
    private View errorView;

    public LoadingFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_loading_footer, this, true);
        loadingView = findViewById(R.id.loading_footer_loading);
        endView = findViewById(R.id.loading_footer_end);
        errorView = findViewById(R.id.loading_footer_error);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    /**
     * The state is stored before the views change, so getState matches what is shown. Each child's
     * visibility is set explicitly, so no view from an earlier state stays visible.
     */
    public void setState(State state) {
        this.state = state;
        loadingView.setVisibility(state == State.Loading ? VISIBLE : GONE);
        endView.setVisibility(state == State.TheEnd ? VISIBLE : GONE);
        errorView.setVisibility(state == State.NetWorkError ? VISIBLE : GONE);
    }
}
