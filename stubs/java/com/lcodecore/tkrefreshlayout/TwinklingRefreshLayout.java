// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served here: a drag down at the top of its child refreshes, a drag up at the bottom loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    // This layout never bounces its child, so over-scroll is always off.
    public void setEnableOverScroll(boolean enable) {
    }

    public void startRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    /**
     * Crossing the touch slop starts a refresh or load at once and shows nothing, while the real
     * layout pulls out a header or footer view and animates it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null
                && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !child.canScrollVertically(-1)) {
                downY = Float.NaN;
                startRefresh();
            } else if (dy < -touchSlop && enableLoadmore && !child.canScrollVertically(1)) {
                downY = Float.NaN;
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
