/*
 * Container that switches between an empty-data message and a network-error state with a refresh
 * control, and passes refresh taps on to a CommonRefreshListener.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drasavan.guide.databinding.DefaultEmptyLayoutBinding;
import com.drasavan.guide.shell.listener.CommonRefreshListener;

public class DefaultEmptyView extends FrameLayout {
    private DefaultEmptyLayoutBinding binding;

    public CommonRefreshListener commonRefreshListener;
    public DefaultEmptyView(Context context) {
        this(context,null);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToParent false and then added by hand, so the binding
        // root becomes a child of this FrameLayout.
        binding = DefaultEmptyLayoutBinding.inflate(LayoutInflater.from(context),this,false);
        addView(binding.getRoot());

        // The listener is read on each click, so setting it after construction still takes effect;
        // taps before it is set do nothing.
        binding.commonRefreshView.setOnClickListener(v -> {
            if (commonRefreshListener != null) {
                commonRefreshListener.commonRefresh();
            }
        });
    }

    public void setCommonRefreshListener(CommonRefreshListener commonRefreshListener) {
        this.commonRefreshListener = commonRefreshListener;
    }

    /**
     * Both show methods make the container visible and set all three views, so whichever one was
     * called last decides the state on screen.
     */
    public void showEmptyView(String emptyMsg) {
        setVisibility(View.VISIBLE);
        binding.commonEmptyView.setText(emptyMsg);
        binding.commonEmptyView.setVisibility(View.VISIBLE);
        binding.commonNetErrorView.setVisibility(View.GONE);
        binding.commonRefreshView.setVisibility(View.GONE);
    }

    public void showNetWorkView() {
        setVisibility(View.VISIBLE);
        binding.commonEmptyView.setVisibility(View.GONE);
        binding.commonNetErrorView.setVisibility(View.VISIBLE);
        binding.commonRefreshView.setVisibility(View.VISIBLE);
    }
}
