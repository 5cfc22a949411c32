/*
 * Adapter that lists header views first and data rows after them. Positions below the header count
 * are headers, with view types TYPE_HEADER minus their position. The remaining positions are
 * shifted by the header count and handed to the subclass's getChildItemViewType and getItemView.
 * onBindViewHolder gives a row its data index and item when its view implements HbcViewIndex or
 * HbcViewBehavior, and wires the item click. Each list change calls notifyDataSetChanged;
 * cleanAllHeaderView does so only when asked.
 */
package com.drasavan.guide.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：头部 view 在前，数据行的 view 由子类按类型给出（HbcViewBehavior 收数据，HbcViewIndex 收位置）
 */
public abstract class HbcRecyclerTypeBaseAdpater<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types count down from here, so they never meet the child types.
     */
    private static final int TYPE_HEADER = -1000;

    protected Context context;
    private final List<T> datas = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HbcRecyclerTypeBaseAdpater(Context context) {
        this.context = context;
    }

    /**
     * 按类型生成数据行的 view
     */
    public abstract View getItemView(int viewType);

    /**
     * 数据行的类型，position 为数据中的位置（不含头部）
     */
    public abstract int getChildItemViewType(int position);

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // For example, the third header (position 2) gets type -1002, which onCreateViewHolder
            // maps back to index 2.
            return TYPE_HEADER - position;
        }
        return getChildItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types at or below -1000 are headers: -1000 - (-1002) = 2 selects the third header. The
        // stored header View itself becomes the holder's view.
        View view = viewType <= TYPE_HEADER ? headerViews.get(TYPE_HEADER - viewType) : getItemView(viewType);
        // Views created without layout params get full width and content height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            // Headers are ready-made views, so there is nothing to bind.
            return;
        }
        // For example, with 2 headers, position 5 binds data row 3.
        final int index = position - headerViews.size();
        final T item = datas.get(index);
        View view = holder.itemView;
        if (view instanceof HbcViewIndex) {
            ((HbcViewIndex) view).setIndex(index);
        }
        if (view instanceof HbcViewBehavior) {
            ((HbcViewBehavior) view).update(item);
        }
        // The listener is looked up at click time, so a listener set later still applies. The
        // index and item are fixed when the row is bound, and the reported position excludes
        // headers.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, index, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + datas.size();
    }

    /**
     * 数据行数（不含头部）
     */
    public int getListCount() {
        return datas.size();
    }

    /**
     * isAppend 为 false 时先清空已有数据
     */
    public void addData(List<T> list, boolean isAppend) {
        if (!isAppend) {
            datas.clear();
        }
        if (list != null) {
            datas.addAll(list);
        }
        // Headers and rows both shift when the data changes, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * With isNotify false the RecyclerView is not told that positions moved, so the caller has to
     * notify before the next layout.
     */
    public void cleanAllHeaderView(boolean isNotify) {
        headerViews.clear();
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object itemData);
    }
}
