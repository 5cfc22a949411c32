// Stand-in for SmartRefreshLayout 1.x (not served): header, content and footer in a column; a pull past the
// top (or autoRefresh) refreshes, a pull past the end, reaching the end of a list or autoLoadMore loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private View content;
    private float downY;
    private final int touchSlop;
    private final int dragDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header, content and footer sit stacked in a column here, while the library places the
        // header above and the footer below the content, out of view.
        dragDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content != null || isPart(child)) {
            return;
        }
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (enableAutoLoadMore && (dy > 0 || dx > 0) && !recyclerView.canScrollVertically(1)
                            && !recyclerView.canScrollHorizontally(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private boolean isPart(View child) {
        return (header != null && header.getView() == child) || (footer != null && footer.getView() == child);
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        footer.getView().setVisibility(loading ? VISIBLE : GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener != null && !manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0, 0, 1f, false);
    }

    /**
     * Starts a refresh after delayed ms; false when refreshing is off or something is running already.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        if (footer != null) {
            footer.setNoMoreData(false);
            footer.getView().setVisibility(GONE);
        }
        show(header);
        // Duration and dragRate are ignored, so the header just appears, while the library
        // animates it down first.
        postDelayed(() -> {
            if (!animationOnly && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0, 0, 1f, false);
    }

    /**
     * Starts loading more after delayed ms; false when loading is off, no more data is left or something is running.
     */
    public boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        show(footer);
        postDelayed(() -> {
            if (!animationOnly && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }, delayed);
        return true;
    }

    private void show(RefreshInternal part) {
        if (part != null) {
            part.getView().setVisibility(VISIBLE);
            part.onStartAnimator(this, part.getView().getHeight(), dragDistance);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The delay that onFinish returns is ignored and the header hides at once, while the
        // library keeps it shown that long before it springs back.
        if (refreshing && header != null) {
            header.onFinish(this, true);
            header.getView().setVisibility(GONE);
        }
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (loading && footer != null) {
            footer.onFinish(this, true);
            footer.getView().setVisibility(GONE);
        }
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        if (footer != null && footer.setNoMoreData(true)) {
            footer.getView().setVisibility(VISIBLE);
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && enableRefresh && !canScroll(-1))
                    || (-dy > touchSlop && enableLoadMore && !canScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        // Nothing follows the finger here, since only the distance at release is checked, while
        // the library drags the content and header along during the move.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > dragDistance && !canScroll(-1)) {
                autoRefresh();
            } else if (-dy > dragDistance && !canScroll(1)) {
                autoLoadMore();
            }
        }
        return true;
    }

    private boolean canScroll(int direction) {
        return content != null && (content.canScrollVertically(direction) || content.canScrollHorizontally(direction));
    }
}
