/*
 * A ListView with its own header and footer. Pulling down at the top stretches the header, and
 * releasing it past its threshold height starts a refresh. Reaching the bottom when scrolling
 * stops, or tapping the footer, starts a load. The flags refreshing, loading and noMore gate both
 * actions, and callers end them with stopRefresh, stopLoadMore, setNoMoreData or hideFooter. Both
 * features stay off until a non-null listener is set, and the list watches its own scroll state to
 * detect the bottom.
 */
package com.alvorio.com.alvorio.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

/**
 * ListView with a pull-down refresh header and a load-more footer that call
 * {@link OnRefreshListener} and {@link OnLoadMoreListener}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * This is the pull resistance: the header grows by the finger's movement divided by 1.8, so a
     * 90 px drag adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private LinearLayout headerView;
    private View headerContent;
    private View headerProgress;
    private TextView headerHint;
    private TextView headerTime;
    /**
     * The threshold height, 60dp in pixels. Releasing with the header taller than this starts a
     * refresh, and startRefresh opens the header to exactly this height.
     */
    private int headerHeight;

    private LinearLayout footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;

    private boolean enablePullRefresh;
    private boolean enablePullLoad;
    private boolean autoLoad = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    /**
     * -1 means no touch is in progress; the first move after that takes its own position as the
     * start.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The header starts collapsed to zero height. It is added as a non-selectable header, so
        // it sits at position 0 and getCount includes it.
        setHeaderHeight(0);
        addHeaderView(headerView, null, false);

        footerView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer content stays hidden until load-more is enabled.
        footerContent.setVisibility(GONE);
        addFooterView(footerView, null, false);
        // The list receives its own scroll callbacks for the bottom-of-list check. A later
        // setOnScrollListener call would replace this listener.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(OnRefreshListener listener) {
        refreshListener = listener;
        enablePullRefresh = listener != null;
    }

    public void setPullLoadEnable(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enablePullLoad = listener != null;
        // Enabling clears a previous no-more state and shows the footer with its normal hint; a
        // null listener hides the footer.
        noMore = false;
        setFooterState(R.string.xlistview_footer_hint_normal, false);
        footerContent.setVisibility(enablePullLoad ? VISIBLE : GONE);
    }

    /** 滑到底部时自动加载更多 */
    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    public void setRefreshTime(String time) {
        headerTime.setText(getResources().getString(R.string.xlistview_header_last_time, time));
    }

    /** 显示刷新中的头部, 不调用监听 */
    public void startRefresh() {
        // Sets the refreshing flag and opens the header at its threshold height with the progress
        // visible. While refreshing, pull gestures and load-more are blocked until stopRefresh is
        // called.
        refreshing = true;
        setHeaderHeight(headerHeight);
        headerProgress.setVisibility(VISIBLE);
        headerHint.setText(R.string.xlistview_header_hint_loading);
    }

    /** delay 毫秒后显示刷新头部并调用 OnRefreshListener */
    public void autoRefresh(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if a refresh is already running, or if no listener is set when the delay
                // ends.
                if (refreshing || refreshListener == null) return;
                startRefresh();
                // Scrolls to the top so the opened header is visible.
                setSelection(0);
                refreshListener.onRefresh();
            }
        }, delay);
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        headerHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    public void stopRefresh(String time) {
        setRefreshTime(time);
        stopRefresh();
    }

    public void stopLoadMore() {
        loading = false;
        // After setNoMoreData the no-more hint stays. Otherwise the footer returns to its normal
        // hint with the progress hidden.
        if (!noMore) setFooterState(R.string.xlistview_footer_hint_normal, false);
    }

    /** 底部: 加载更多 */
    public void showFooter() {
        noMore = false;
        // Load-more is re-enabled only if a listener is still set.
        enablePullLoad = loadMoreListener != null;
        setFooterState(R.string.xlistview_footer_hint_normal, false);
        footerContent.setVisibility(enablePullLoad ? VISIBLE : GONE);
    }

    /** 隐藏底部, 不再加载更多 */
    public void hideFooter() {
        loading = false;
        // Clearing enablePullLoad makes startLoadMore return at once, for both taps and
        // scroll-to-bottom, until showFooter or setPullLoadEnable is called.
        enablePullLoad = false;
        footerContent.setVisibility(GONE);
    }

    /** 底部: 没有更多了 */
    public void setNoMoreData() {
        loading = false;
        noMore = true;
        setFooterState(R.string.xlistview_footer_hint_no_more, false);
        // noMore blocks further loads until showFooter or setPullLoadEnable clears it. The footer
        // stays visible so the hint can be seen.
        footerContent.setVisibility(VISIBLE);
    }

    private void setFooterState(int hint, boolean progress) {
        footerHint.setText(hint);
        footerProgress.setVisibility(progress ? VISIBLE : GONE);
    }

    private void startLoadMore() {
        // Allows one load at a time, none after the last page, none during a refresh, and none
        // while disabled or without a listener.
        if (!enablePullLoad || loading || noMore || refreshing || loadMoreListener == null) return;
        loading = true;
        setFooterState(R.string.xlistview_footer_hint_loading, true);
        loadMoreListener.onLoadMore();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Negative heights clamp to 0, so dragging back up past the top fully collapses the
        // header.
        lp.height = Math.max(height, 0);
        headerContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) lastY = ev.getRawY();
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header's layout height doubles as the pull state: a height above 0 means a
                // pull is in progress.
                int current = headerContent.getLayoutParams().height;
                // The header is stretched only when the list is at the top and the header is
                // either already open or being pulled down; otherwise the move scrolls the list
                // normally. Once the header is open, upward moves shrink it.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
                        && (current > 0 || deltaY > 0)) {
                    setHeaderHeight(current + (int) (deltaY / OFFSET_RADIO));
                    headerHint.setText(headerContent.getLayoutParams().height > headerHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the list pinned at the top while the header grows. The event is
                    // consumed so ListView does not scroll it as well.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // On release, if the header is past the threshold and a listener is set, the
                // header locks at threshold height and the listener is called. Anything less
                // collapses it.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0) {
                    if (headerContent.getLayoutParams().height > headerHeight && refreshListener != null) {
                        startRefresh();
                        refreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last position is the footer row, and
        // seeing it means the list is at its bottom. startLoadMore then applies its own guards.
        if (scrollState == SCROLL_STATE_IDLE && autoLoad
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
