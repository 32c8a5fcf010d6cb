// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves.
// Written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (a RecyclerView in the app). Pulling down at the top starts a refresh;
 * pulling up at the end, or scrolling a RecyclerView to its end, starts a load-more. A spinner shows
 * at the top or bottom until finishRefresh or finishLoadMore. A refresh clears the no-more-data
 * state, as it starts the paging again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore = true;
    private float downY;
    private boolean dragging;
    private boolean pullDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = newSpinner(context, Gravity.TOP);
        footer = newSpinner(context, Gravity.BOTTOM);
    }

    /**
     * A small ProgressBar serves as both header and footer, shown only while a refresh or
     * load-more runs; the library instead uses header and footer views that follow the pull and
     * animate back.
     */
    private ProgressBar newSpinner(Context context, int gravity) {
        ProgressBar spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL);
        int margin = triggerDistance / 4;
        params.setMargins(margin, margin, margin, margin);
        spinner.setLayoutParams(params);
        spinner.setVisibility(GONE);
        return spinner;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
        // Added after the content so they draw over it.
        addView(header);
        addView(footer);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        header.setVisibility(VISIBLE);
        // The listener runs inside autoRefresh, before it returns; the library first animates the
        // header open and calls onRefresh once that animation ends.
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) {
            return false;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * Starts a drag when the move goes down with the content at its top, or up with the content at
     * its end and load-more possible.
     */
    private boolean startDrag(float y) {
        if (content == null || refreshing || loading) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullDown = true;
            dragging = true;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            pullDown = false;
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return content != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    // The content follows the finger at half speed, one way only.
                    float offset = (ev.getY() - downY) / 2;
                    content.setTranslationY(pullDown ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float offset = content.getTranslationY();
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pullDown && offset >= triggerDistance) {
                            autoRefresh();
                        } else if (!pullDown && -offset >= triggerDistance) {
                            autoLoadMore();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
