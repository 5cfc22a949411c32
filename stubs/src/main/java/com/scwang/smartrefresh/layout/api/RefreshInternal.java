// Stand-in for SmartRefreshLayout 1.x (not served): the part a header and a footer share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    /** The layout starts refreshing or loading with this part shown. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** The layout has finished; returns how long to stay shown (ms). */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
