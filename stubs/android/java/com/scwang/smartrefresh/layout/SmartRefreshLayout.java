/*
 * Stand-in for SmartRefreshLayout 1.x (pull to refresh / pull to load more): a layout around one
 * child. A vertical drag down of PULL_DP or more that starts while the child can't scroll up
 * calls the OnRefreshListener on release; a drag up while the child can't scroll down calls the
 * OnLoadMoreListener. The child follows the finger at half the distance while dragging. A pull
 * is ignored while the previous refresh (load-more) has not been finished.
 */

package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_DP = 64;

    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float offset;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DP * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows one gesture; true once it has become a pull. */
    private boolean track(MotionEvent ev) {
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                offset = 0;
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                offset = ev.getY() - downY;
                if (dragging == 0) {
                    if (offset > touchSlop && refreshListener != null && !refreshing
                            && (child == null || !child.canScrollVertically(-1))) {
                        dragging = 1;
                    } else if (offset < -touchSlop && loadMoreListener != null && !loading
                            && (child == null || !child.canScrollVertically(1))) {
                        dragging = -1;
                    }
                }
                if (dragging != 0 && child != null) {
                    child.setTranslationY((dragging > 0 ? Math.max(0, offset) : Math.min(0, offset)) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = dragging;
                dragging = 0;
                if (child != null) {
                    child.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulled > 0 && offset >= pullDistance) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else if (pulled < 0 && -offset >= pullDistance) {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                return pulled != 0;
        }
        return dragging != 0;
    }
}
