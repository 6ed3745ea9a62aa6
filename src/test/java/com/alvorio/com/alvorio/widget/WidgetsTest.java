/*
 * Robolectric tests that drive three list and loading widgets through their public calls and
 * through synthetic taps, clicks and drags, checking state and view visibility after each step.
 * The anonymous listeners record their calls in the shared calls counter, so each expected total
 * encodes which listeners fired and how often. JUnit builds a new test instance per test method,
 * so the activity and the counter start fresh in every test.
 */
package com.alvorio.com.alvorio.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Built per test instance and used only as the Context that every widget under test needs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A one-element array so the anonymous listeners can increment it.
     */
    private final int[] calls = new int[1];

    /**
     * Down and event time are both now, x is fixed at 10 and the meta state is 0, so only the
     * action and y vary.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void loadingLayoutRetriesOnTapOnlyAfterAnError() {
        LoadingLayout layout = new LoadingLayout(activity);
        layout.setRetryListener(new LoadingLayout.OnRetryListener() {
            public void onRetry() {
                calls[0]++;
            }
        });
        // The first child is the view the test taps to ask for a retry.
        View box = layout.getChildAt(0);
        layout.showEmpty("empty", R.drawable.widget_error_img);
        // A tap while the empty state is shown must not reach the retry listener.
        box.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        assertEquals(0, calls[0]);
        layout.showError("offline", R.drawable.widget_error_img);
        assertEquals("offline", ((TextView) layout.findViewById(R.id.widget_error_msg)).getText().toString());
        // After showError the same tap retries once, and the loading view becomes visible.
        box.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        assertEquals(1, calls[0]);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.widget_loading_view).getVisibility());
        // Ending the load hides the whole layout, not just the loading view.
        layout.setLoading(false);
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void xListViewLoadsMoreUntilNoMoreDataAndRefreshesOnPull() {
        XListView list = new XListView(activity);
        list.setPullLoadEnable(new OnLoadMoreListener() {
            public void onLoadMore() {
                calls[0]++;
            }
        });
        list.setPullRefreshEnable(new OnRefreshListener() {
            public void onRefresh() {
                calls[0] += 100;
            }
        });
        View footer = list.findViewById(R.id.xlistview_footer_content);
        footer.performClick();
        // The second click comes while the first load is still running, so the count stays at 1.
        footer.performClick();
        assertEquals(1, calls[0]);
        // Ending the load lets the next click load again, giving 2.
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, calls[0]);
        // Once no more data is flagged, clicks no longer load.
        list.setNoMoreData();
        footer.performClick();
        assertEquals(2, calls[0]);

        // A 400-pixel downward drag from y 0 fires the refresh listener, which adds 100: 2 + 100 =
        // 102.
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 400));
        assertEquals(102, calls[0]);
    }

    @Test
    public void loadingFooterOnlyBelowAFullPage() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        final int[] size = {3};
        HeaderAndFooterAdapter wrapper = new HeaderAndFooterAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return size[0];
            }
        });
        rv.setAdapter(wrapper);
        // The adapter reports 3 items, fewer than the 10 passed, so no footer is attached.
        LoadingFooterHelper.setFooterState(activity, rv, 10, LoadingFooter.State.Loading, null);
        assertNull(wrapper.getFooterView());
        // Raising the count to 10 makes the next setFooterState call attach a footer.
        size[0] = 10;
        View.OnClickListener retry = new View.OnClickListener() {
            public void onClick(View v) {
                calls[0]++;
            }
        };
        LoadingFooterHelper.setFooterState(activity, rv, 10, LoadingFooter.State.NetWorkError, retry);
        assertEquals(LoadingFooter.State.NetWorkError, LoadingFooterHelper.getFooterState(rv));
        // 10 items plus one footer gives 11, and the footer takes position 10.
        assertEquals(11, wrapper.getItemCount());
        assertTrue(wrapper.isFooter(10));
        // In the NetWorkError state, clicking the footer calls the retry listener passed in.
        wrapper.getFooterView().performClick();
        assertEquals(1, calls[0]);
        // The overload without context and listener only changes the state of the footer that is
        // already attached.
        LoadingFooterHelper.setFooterState(rv, LoadingFooter.State.TheEnd);
        assertEquals(LoadingFooter.State.TheEnd, LoadingFooterHelper.getFooterState(rv));
    }
}
