/*
 * Wraps a list of items between header and footer views for a RecyclerView and maps each adapter
 * position to the right part. getItemViewType gives each header and footer its own type number.
 * onCreateViewHolder turns those numbers back into the stored views and asks the subclass for item
 * rows. onBindViewHolder binds only item rows. Every change to items, headers or footers calls
 * notifyDataSetChanged, except cleanAllHeaderView when told not to.
 */
package com.garravex.mobile.widget.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with header views before them and footer views after them.
 * Rows implementing CCViewBehavior are bound with their item; a click on a row reports its item.
 */
public abstract class CCBaseAdpater<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i has type 100000 plus i and footer j has type 200000 plus j, so each extra view gets
     * a holder of its own.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final Context context;
    private final List<T> datas = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private CCExtListener ccExtListener;
    private OnItemClickListener onItemClickListener;

    public CCBaseAdpater(Context context) {
        this.context = context;
    }

    public abstract View getItemView(int viewType);

    public abstract int getChildItemViewType(int position);

    public Context getContext() {
        return context;
    }

    public void addData(List<T> list) {
        addData(list, true);
    }

    /**
     * @param isAppend false replaces the items shown
     */
    public void addData(List<T> list, boolean isAppend) {
        if (!isAppend) {
            // Replacing with a null list simply clears the items.
            datas.clear();
        }
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * The live list: callers may change it, then notify.
     */
    public List<T> getDatas() {
        return datas;
    }

    public int getListCount() {
        return datas.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void cleanAllHeaderView(boolean notify) {
        headerViews.clear();
        // Passing false lets a caller clear and re-add headers with a single refresh at the end.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * Raw, so a listener typed for the row views (or nothing) fits as well.
     */
    public void setCcExtListener(CCExtListener ccExtListener) {
        this.ccExtListener = ccExtListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + datas.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // With 2 headers and 5 items, positions 0 and 1 are headers, positions 2 to 6 are
            // items 0 to 4, and position 7 is footer 0.
            return TYPE_HEADER + position;
        }
        int dataPosition = position - headerViews.size();
        if (dataPosition >= datas.size()) {
            return TYPE_FOOTER + dataPosition - datas.size();
        }
        return getChildItemViewType(dataPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Footers are checked first because their range lies above the header range, and the
        // header test would also match them.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < footerViews.size()) {
            // A view can have only one parent, so it is taken out of any earlier parent before the
            // new holder uses it.
            view = detach(footerViews.get(viewType - TYPE_FOOTER));
        } else if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < headerViews.size()) {
            view = detach(headerViews.get(viewType - TYPE_HEADER));
        } else {
            view = getItemView(viewType);
        }
        // Views without layout params fill the width and wrap their height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int dataPosition = position - headerViews.size();
        // Header and footer rows need no binding.
        if (dataPosition < 0 || dataPosition >= datas.size()) {
            return;
        }
        T item = datas.get(dataPosition);
        if (holder.itemView instanceof CCViewBehavior) {
            ((CCViewBehavior<T>) holder.itemView).update(item, dataPosition, ccExtListener);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The click reports the item index and the item that were bound, with headers not
                // counted.
                onItemClickListener.onItemClick(v, dataPosition, item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }
}
