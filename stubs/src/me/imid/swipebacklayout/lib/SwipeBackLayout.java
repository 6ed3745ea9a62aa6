// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), which Maven Central does not
// serve: a FrameLayout that lets the user drag the screen away from its left edge to close it.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the activity's content right under a finger that starts within edgeSize of the left edge,
 * reports drag states to listeners, and finishes the activity when the finger lifts at least 30%
 * of the width across.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int EDGE_LEFT = 1;
    private static final float THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private int edgeSize;
    private boolean enabled = true;
    private boolean edgeDown;
    private boolean dragging;
    private boolean overThreshold;
    private float downX;
    private float downY;
    private final int touchSlop;
    private Activity activity;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void notifyState(int state, float percent) {
        for (SwipeListener l : listeners) {
            l.onScrollStateChange(state, percent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                edgeDown = enabled && ev.getX() <= edgeSize;
                dragging = false;
                overThreshold = false;
                downX = ev.getX();
                downY = ev.getY();
                if (edgeDown) {
                    for (SwipeListener l : listeners) {
                        l.onEdgeTouch(EDGE_LEFT);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                break;
            default:
                edgeDown = false;
                break;
        }
        return dragging;
    }

    /** A drag starts once the finger has moved right past the touch slop, more sideways than up or
     * down, so a tap still reaches the views under the edge. */
    private void startDragIfMoved(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (edgeDown && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!edgeDown || content == null) {
            return super.onTouchEvent(ev);
        }
        if (!dragging) {
            // No view below took the touch: this layout follows it from the edge itself.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startDragIfMoved(ev);
            } else if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                edgeDown = false;
            }
            if (!dragging) {
                return true;
            }
        }
        float dx = Math.max(0, ev.getX() - downX);
        float percent = getWidth() == 0 ? 0 : dx / getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                notifyState(STATE_DRAGGING, percent);
                if (!overThreshold && percent >= THRESHOLD) {
                    overThreshold = true;
                    for (SwipeListener l : listeners) {
                        l.onScrollOverThreshold();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                edgeDown = false;
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP && percent >= THRESHOLD;
                notifyState(STATE_SETTLING, percent);
                // Unlike the library, which animates the content the rest of the way off screen or
                // back before finishing, this stub snaps it back to zero at once and finishes the
                // activity straight away.
                content.setTranslationX(0);
                notifyState(STATE_IDLE, close ? 1f : 0f);
                if (close && activity != null) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
