/*
 * Wraps a RecyclerView in a pull-to-refresh container and offers one facade for refresh,
 * load-more, scroll events and jumping to an item. The constructor reads the direction attribute
 * once. It then inflates either a vertical layout holding a SmartRefreshLayout or a horizontal one
 * holding a SmartRefreshHorizontal, and later refresh and load-more calls are routed by that same
 * orientation value to whichever container was created. A scroll listener installed in the
 * constructor records the last visible position. When scrolling stops near the end of the data, it
 * fires a separate pre-load callback without involving the footer. The same listener finishes
 * two-step jumps begun by scrollToPosition, sharing the move and mIndex fields with
 * moveToPosition.
 */
package com.garravex.mobile.widget.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garravex.mobile.widget.list.horizontal.SmartRefreshHorizontal;
import com.garravex.mobile.widget.list.manager.NoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 自定义列表
 */
public class CCList extends FrameLayout {

    /**
     * Found by id in whichever layout the constructor inflated; setAdapter, setLayoutManager and
     * the scroll listener all act on this one instance.
     */
    private RecyclerView recyclerView;
    /**
     * The orientation check assigns only one of these two containers, and the other stays null,
     * which is why each delegating method tests orientation before touching either.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private SmartRefreshHorizontal smartRefreshLayouth;
    /**
     * Receives refresh and load-more events through the bridges the constructor registers; while
     * it is null those events are simply dropped.
     */
    private LoadListener loadListener;
    private onScrollListener onScrollListener;
    /**
     * Notified when scrolling goes idle close to the end of the data, independently of the
     * footer's own load-more.
     */
    private LoadMorePreListener loadMorePreListener;
    /**
     * Pre-load threshold counted from the end: with 50 items and this default of 10, a last
     * visible position of 40 is enough to fire.
     */
    private int minLeftItemCount = 10;
    /**
     * Written on every onScrolled and read when the scroll state becomes idle; it stays 0 until
     * the first scroll event arrives.
     */
    private int lastVisibleItemPosition;
    /**
     * 0 selects the vertical layout and 1 the horizontal one; taken from the direction attribute,
     * defaulting to 0.
     */
    private int orientation;
    private ClassicsHeader defaultHeader;
    /**
     * Set by moveToPosition when the target still has to be scrolled into view; the scroll
     * listener consumes it once, clearing it, to finish aligning item mIndex.
     */
    private boolean move = false;
    private int mIndex = 0;
    private ClassicsFooter defaultFooter;

    public CCList(@NonNull Context context) {
        this(context, null);
    }

    public CCList(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values must be read before recycle(); enable_refresh and enable_loadmore both default to
        // false, so a list declared without them allows neither pull until the setters are called.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CCList);
        orientation = typedArray.getInteger(R.styleable.CCList_direction, 0);
        boolean enableRefresh = typedArray.getBoolean(R.styleable.CCList_enable_refresh, false);
        boolean enableLoadMore = typedArray.getBoolean(R.styleable.CCList_enable_loadmore, false);

        typedArray.recycle();

        defaultHeader = new ClassicsHeader(getContext());
        // The header shows its last-update time using a pattern read from a string resource rather
        // than a fixed one.
        defaultHeader.setTimeFormat(new SimpleDateFormat(getContext().getString(R.string.refresh_text_formata)));
        defaultFooter = new ClassicsFooter(getContext());

        if(orientation == 0) {
            FrameLayout.inflate(context, R.layout.page_list_layout, this);

            // Both branches look up the same ids, so each layout must define
            // page_list_smartrefresh and page_list_recyclerveiw.
            smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.page_list_smartrefresh);
            smartRefreshLayout.setRefreshHeader(defaultHeader);
            smartRefreshLayout.setRefreshFooter(defaultFooter);
            smartRefreshLayout.setEnableRefresh(enableRefresh);
            smartRefreshLayout.setEnableLoadMore(enableLoadMore);
            recyclerView = (RecyclerView) findViewById(R.id.page_list_recyclerveiw);
            // Installed by default; setLayoutManager can replace it, but the scroll listener only
            // accepts Linear, Grid and StaggeredGrid managers or their subclasses.
            LinearLayoutManager _layoutManager = new NoBugLinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(_layoutManager);

            // The bridges read loadListener when the event fires, so setLoadListener may be called
            // at any time after construction; setOnRefreshListener and its siblings replace these
            // bridges.
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (loadListener != null) {
                        loadListener.onRefresh();
                    }
                }
            });

            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (loadListener != null) {
                        loadListener.onLoadMore();
                    }
                }
            });
        }else if(orientation == 1){
            // Mirrors the vertical branch with a horizontal layout manager and the horizontal
            // refresh container.
            FrameLayout.inflate(context, R.layout.page_list_horizontal_layout, this);

            smartRefreshLayouth = (SmartRefreshHorizontal)findViewById(R.id.page_list_smartrefresh);
            smartRefreshLayouth.setRefreshHeader(defaultHeader);
            smartRefreshLayouth.setRefreshFooter(defaultFooter);
            smartRefreshLayouth.setEnableRefresh(enableRefresh);
            smartRefreshLayouth.setEnableLoadMore(enableLoadMore);
            recyclerView = (RecyclerView)findViewById(R.id.page_list_recyclerveiw);
            LinearLayoutManager _layoutManager = new NoBugLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(_layoutManager);

            smartRefreshLayouth.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if(loadListener != null){
                        loadListener.onRefresh();
                    }
                }
            });

            smartRefreshLayouth.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if(loadListener != null){
                        loadListener.onLoadMore();
                    }
                }
            });
        }

        // Registered for the life of the view and kept by no field, so removeOnScrollListener
        // cannot detach it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //停止滑动的时候检测是否要执行预加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The check uses the lastVisibleItemPosition stored by the latest onScrolled
                    // rather than querying the manager again.
                    RecyclerView.LayoutManager _layoutManager = recyclerView.getLayoutManager();

                    //有可见条目且剩余条目不多于 minLeftItemCount 时触发预加载
                    final int _visibleItemCount = _layoutManager.getChildCount();
                    final int _totalItemCount = _layoutManager.getItemCount();
                    // Example: 50 items and threshold 10 give 40, so a last visible position of 40
                    // pre-loads and 39 does not. On an empty list the last position is -1, which
                    // would pass -1 >= -10, so the child-count guard stops that case. Every idle
                    // stop inside the window fires again, so the listener must tolerate repeated
                    // calls.
                    if(_visibleItemCount > 0 && lastVisibleItemPosition >= _totalItemCount - minLeftItemCount){
                        preLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positions are stored before onScrollListener is told, so a client reading state
                // in its callback sees values for this scroll.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();

                    finishMoveToPosition(firstPosition, layoutManager);
                } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();

                    finishMoveToPosition(firstPosition, layoutManager);
                } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                    // In a staggered grid each span reports its own last and first visible item;
                    // the largest last and smallest first stand for the whole list, e.g. {12, 14}
                    // gives 14.
                    int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    lastVisibleItemPosition = getMaxElem(lastPositions);

                    int[] firstPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    int firstPosition = getMinElem(firstPositions);

                    finishMoveToPosition(firstPosition, layoutManager);
                } else {
                    // Any other manager makes every scroll event throw, so a custom manager passed
                    // to setLayoutManager must extend one of these three.
                    throw  new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager," +
                                    " GridLayoutManager and StaggeredGridLayoutManager");
                }

                // Called once per onScrolled, after the internal bookkeeping and any pending
                // alignment.
                if (onScrollListener != null) {
                    onScrollListener.onScroll(recyclerView, dx, dy);
                }
            }

            // Second step of a jump: once scrollToPosition has produced a scroll event, this pulls
            // the target item mIndex flush to the start edge.
            private void finishMoveToPosition(int firstPosition, RecyclerView.LayoutManager layoutManager) {
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - firstPosition;
                    // The target's child index is its position minus the first visible one; e.g.
                    // target 30 with first visible 27 gives child 3, and if its top is 420 px,
                    // scrollBy(0, 420) moves it to the top.
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }else if(n < 0){
                        // A negative n means the target is still before the first visible item, so
                        // it is placed directly with offset 0; when n is past the last child
                        // nothing happens, and since move is already false no retry follows.
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(mIndex, 0);
                        } else if (layoutManager instanceof GridLayoutManager) {
                            ((GridLayoutManager)layoutManager).scrollToPositionWithOffset(mIndex, 0);
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            ((StaggeredGridLayoutManager)layoutManager).scrollToPositionWithOffset(mIndex, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Precondition: the array is non-empty, because arr[0] seeds the result; span arrays hold one
     * entry per span.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = arr[0];
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) maxVal = arr[i];
        }
        return maxVal;
    }

    /**
     * Same scan as getMaxElem, keeping the smallest entry instead.
     */
    private int getMinElem(int[] arr) {
        int size = arr.length;
        int minVal = arr[0];
        for (int i = 0; i < size; i++) {
            if (arr[i] < minVal) minVal = arr[i];
        }
        return minVal;
    }

    /**
     * 移动到指定位置
     */
    private void moveToPosition(int n) {
        // Stored for finishMoveToPosition, which may run on a later scroll event rather than
        // during this call.
        mIndex = n;
        //获取第一个可见view的位置
        int firstItem = 0;
        //获取最后一个可见view的位置
        int lastItem = 0;

        // If the manager is none of the three, first and last both stay 0, so any n above 0 takes
        // the final scrollToPosition branch.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastItem = layoutManager.findLastVisibleItemPosition();
            firstItem = layoutManager.findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            lastItem = layoutManager.findLastVisibleItemPosition();
            firstItem = layoutManager.findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            lastItem = getMaxElem(lastPositions);
            int[] firstPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            firstItem = getMinElem(firstPositions);
        }
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
            // scrollToPosition alone does not line the item up with the start edge, so move is set
            // and the next onScrolled completes the alignment.
            move = true;

        } else if ( n <= lastItem ) {
            //当要置顶的项已经在屏幕上显示时
            if (orientation == 1) {
                // The child index is the target minus the first visible position: first 5 and
                // target 8 give child 3, whose left (or top, below) offset is scrolled away so the
                // item starts at the edge.
                int left = recyclerView.getChildAt(n - firstItem).getLeft();
                recyclerView.scrollBy(left, 0);
            } else {
                int top = recyclerView.getChildAt(n - firstItem).getTop();
                recyclerView.scrollBy(0, top);
            }
            // Alignment finished in place, so no pending step may remain for the scroll listener.
            move = false;

        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * 预加载更多
     */
    private void preLoadMore(){
        // Touches neither container nor footer; it only notifies loadMorePreListener when one is
        // set.
        if(loadMorePreListener != null) loadMorePreListener.onLoadMore();
    }

    /**
     * 添加滑动监听
     */
    public void addOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        // Added beside the internal listener, which keeps running.
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * 自动上拉加载更多
     */
    public boolean autoLoadMore() {
        if (orientation == 0) {
            // Returns the library's result; the container chosen by orientation plays the
            // load-more animation and fires its load-more callback, which by default reaches
            // loadListener.
            return smartRefreshLayout.autoLoadMore();
        }else if(orientation == 1){
            return smartRefreshLayouth.autoLoadMore();
        }else{
            return false;
        }
    }

    /**
     * 自动上拉加载更多
     * @param delayed 开始延时
     * @param duration 动画时长
     * @param dragRate 拉出比例
     * @param animationOnly 是否仅播放动画
     */
    public boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly){
        if (orientation == 0) {
            // Same routing as autoLoadMore() with explicit delay, duration, drag rate and
            // animation-only flag.
            return smartRefreshLayout.autoLoadMore(delayed, duration, dragRate, animationOnly);
        }else if(orientation == 1){
            return smartRefreshLayouth.autoLoadMore(delayed, duration, dragRate, animationOnly);
        }else{
            return false;
        }
    }

    /**
     * 自动刷新
     */
    public boolean autoRefresh() {
        if (orientation == 0) {
            // Same routing as autoLoadMore(), starting the refresh animation and callback instead.
            return smartRefreshLayout.autoRefresh();
        }else if(orientation == 1){
            return smartRefreshLayouth.autoRefresh();
        }else{
            return false;
        }
    }

    /**
     * 自动刷新
     * @param delayed 开始延时
     * @param duration 动画时长
     * @param dragRate 拉出比例
     * @param animationOnly 是否仅播放动画
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (orientation == 0) {
            // Same routing as autoRefresh() with explicit timing and animation-only flag.
            return smartRefreshLayout.autoRefresh(delayed, duration, dragRate, animationOnly);
        }else if(orientation == 1){
            return smartRefreshLayouth.autoRefresh(delayed, duration, dragRate, animationOnly);
        }else{
            return false;
        }
    }

    /**
     * 完成加载更多操作
     */
    public void finishLoadMore() {
        if (orientation == 0) {
            // Call once data for a load-more has arrived; until then the footer stays in its
            // loading state.
            smartRefreshLayout.finishLoadMore();
        }else if(orientation == 1){
            smartRefreshLayouth.finishLoadMore();
        }
    }

    /**
     * 完成加载并标记没有更多数据
     */
    public void finishLoadMoreWithNoMoreData() {
        if (orientation == 0) {
            // Ends the current load and switches the footer to its no-more-data state.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }else if(orientation == 1){
            smartRefreshLayouth.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 完成刷新操作
     */
    public void finishRefresh() {
        if (orientation == 0) {
            // Counterpart of finishLoadMore for the header; call it when refreshed data has
            // arrived.
            smartRefreshLayout.finishRefresh();
        }else if(orientation == 1){
            smartRefreshLayouth.finishRefresh();
        }
    }

    /**
     * 获取 Adapter
     */
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        // Null until setAdapter has been given an adapter.
        return recyclerView.getAdapter();
    }

    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView(){
        // Direct access to the inner list; a layout manager set through it is bound by the same
        // limits as setLayoutManager.
        return this.recyclerView;
    }

    /**
     * 移除滑动监听
     */
    public void removeOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        // Only removes listeners the caller added; the internal one stays.
        recyclerView.removeOnScrollListener(listener);
    }

    /**
     * 指定到某一项
     */
    public void scrollToPosition(int n){
        // A jump to an off-screen item completes across two scroll events, not within this call.
        moveToPosition(n);
    }

    /**
     * 设置 Adapter
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Adapter setting simply passes through to the inner list.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 加载时禁用实际内容的操作
     */
    public void setDisableContentWhenLoading(boolean disable) {
        if (orientation == 0) {
            // Blocks touches on the list only while a load-more is running.
            smartRefreshLayout.setDisableContentWhenLoading(disable);
        }else if(orientation == 1){
            smartRefreshLayouth.setDisableContentWhenLoading(disable);
        }
    }

    /**
     * 刷新时禁用实际内容的操作
     */
    public void setDisableContentWhenRefresh(boolean disable) {
        if (orientation == 0) {
            // Blocks touches on the list only while a refresh is running.
            smartRefreshLayout.setDisableContentWhenRefresh(disable);
        }else if(orientation == 1){
            smartRefreshLayouth.setDisableContentWhenRefresh(disable);
        }
    }

    /**
     * 启用自动上拉加载
     */
    public void setEnableAutoLoadMore(boolean enabled) {
        if (orientation == 0) {
            // Lets the container start load-more by itself when the list reaches its end.
            smartRefreshLayout.setEnableAutoLoadMore(enabled);
        }else if(orientation == 1){
            smartRefreshLayouth.setEnableAutoLoadMore(enabled);
        }
    }

    /**
     * 启用加载
     */
    public void setEnableLoadMore(boolean enabled) {
        if (orientation == 0) {
            // Overrides the enable_loadmore attribute value read in the constructor.
            smartRefreshLayout.setEnableLoadMore(enabled);
        }else if(orientation == 1){
            smartRefreshLayouth.setEnableLoadMore(enabled);
        }
    }

    /**
     * 启用嵌套滚动
     */
    public void setEnableNestedScroll(boolean enabled) {
        if (orientation == 0) {
            // Lets the refresh container take part in nested scrolling with its parents.
            smartRefreshLayout.setEnableNestedScroll(enabled);
        }else if(orientation == 1){
            smartRefreshLayouth.setEnableNestedScroll(enabled);
        }
    }

    /**
     * 启用刷新
     */
    public void setEnableRefresh(boolean enabled) {
        if (orientation == 0) {
            // Overrides the enable_refresh attribute value read in the constructor.
            smartRefreshLayout.setEnableRefresh(enabled);
        }else if(orientation == 1){
            smartRefreshLayouth.setEnableRefresh(enabled);
        }
    }

    /**
     * 设置 LayoutManager
     */
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        if (recyclerView != null) {
            // Replaces the default manager; see the supported types noted at the constructor.
            recyclerView.setLayoutManager(layout);
        }
    }

    public void setLoadListener(LoadListener loadListener) {
        // Picked up by the constructor's bridges the next time an event fires.
        this.loadListener = loadListener;
    }

    public void setLoadMorePreListener(LoadMorePreListener loadMorePreListener) {
        // Separate from LoadListener: driven by scroll position, not by the footer.
        this.loadMorePreListener = loadMorePreListener;
    }

    /**
     * 设置最小还剩几个item时开始预加载
     */
    public void setMinLeftItemCount(int minLeftItemCount) {
        // Positions run up to item count minus one, so a value of 1 fires only when the last item
        // is visible and 0 never fires.
        this.minLeftItemCount = minLeftItemCount;
    }

    /**
     * SmartRefreshLayout 加载更多监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        if (orientation == 0) {
            // Replaces the constructor's bridge, so loadListener.onLoadMore is no longer called.
            smartRefreshLayout.setOnLoadMoreListener(listener);
        }else if(orientation == 1){
            smartRefreshLayouth.setOnLoadMoreListener(listener);
        }
    }

    /**
     * SmartRefreshLayout 刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        if (orientation == 0) {
            // Replaces the constructor's bridge, so loadListener.onRefresh is no longer called.
            smartRefreshLayout.setOnRefreshListener(listener);
        }else if(orientation == 1){
            smartRefreshLayouth.setOnRefreshListener(listener);
        }
    }

    /**
     * SmartRefreshLayout 刷新和加载更多监听
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        if (orientation == 0) {
            // Replaces both bridges at once, cutting loadListener off from both events.
            smartRefreshLayout.setOnRefreshLoadMoreListener(listener);
        }else if(orientation == 1){
            smartRefreshLayouth.setOnRefreshLoadMoreListener(listener);
        }
    }

    /**
     * RecyclerView 滚动监听
     */
    public void setOnScrollListener(CCList.onScrollListener onScrollListener) {
        // Invoked from the internal listener after each onScrolled.
        this.onScrollListener = onScrollListener;
    }

    /**
     * 设置刷新Footer
     */
    public void setRefreshFooter(@NonNull RefreshFooter footer) {
        if (orientation == 0) {
            // Takes the place of the default ClassicsFooter created in the constructor.
            smartRefreshLayout.setRefreshFooter(footer);
        }else if(orientation == 1){
            smartRefreshLayouth.setRefreshFooter(footer);
        }
    }

    /**
     * 设置刷新头
     */
    public void setRefreshHeader(@NonNull RefreshHeader header) {
        if (orientation == 0) {
            // Takes the place of the default header, whose resource-based time format the new
            // header does not inherit.
            smartRefreshLayout.setRefreshHeader(header);
        }else if(orientation == 1){
            smartRefreshLayouth.setRefreshHeader(header);
        }
    }

    /**
     * Called by preLoadMore when scrolling goes idle within minLeftItemCount of the end.
     */
    public interface LoadMorePreListener  {

        /**
         * 预先加载
         */
        void onLoadMore();
    }

    /**
     * 加载监听
     */
    public interface LoadListener {

        /**
         * 加载更多
         */
        void onLoadMore();

        /**
         * 刷新
         */
        void onRefresh();
    }

    /**
     * RecyclerView 滚动监听
     */
    public interface onScrollListener {

        /**
         * 滚动
         * @param recyclerView   RecyclerView
         * @param dx             相对上次滚动的X距离
         * @param dy             相对上次滚动的Y距离
         */
        void onScroll(@NonNull RecyclerView recyclerView, int dx, int dy);
    }
}
