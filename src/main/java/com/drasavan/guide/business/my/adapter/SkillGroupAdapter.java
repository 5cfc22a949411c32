/*
 * Shows service items grouped by category, each group a titled four-column grid built by the
 * nested SkillItemAdapter. Two flags shape the counts. When expansion is enabled and collapsed,
 * only the first group appears and its grid is cut to four items, one row. When expanded, or when
 * expansion is disabled, everything shows. Each group bind creates a fresh inner adapter that
 * carries the current flags and the shared click listener, so flag changes reach the grids only
 * when groups are rebound; the setters notify nothing themselves.
 */
package com.drasavan.guide.business.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.business.my.widget.GuideServiceItemViewHolder;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.GroupServiceItem;
import com.drasavan.guide.data.bean.GuideServiceItem;
import com.drasavan.guide.databinding.GuideServiceItemLayoutBinding;
import com.drasavan.guide.databinding.SkillGoupItemBinding;

import java.util.List;

public class SkillGroupAdapter extends RecyclerView.Adapter<SkillGroupAdapter.SkillGroupViewHolder> {

    /**
     * Group list read directly on each bind; positions index straight into it.
     */
    public List<GroupServiceItem> datas;
    private boolean extendAble;
    private boolean isExtend;
    private OnItemClickListener onItemClickListener;

    public SkillGroupAdapter( List<GroupServiceItem> datas ) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // With expansion enabled, a null or empty list gives 0, collapsed gives 1 and expanded
        // gives the full size. For example, 3 groups show as 1 until setExtend(true) and a
        // refresh, then as 3.
        if( extendAble ) {
            if( DataUtils.isEmptyList( datas ) ) {
                return 0;
            }

            if( isExtend ) {
                return datas.size();
            } else {
                return 1;
            }

        } else {
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * Only stores the flag. Counts and inner grids change only after the host refreshes the
     * adapter.
     */
    public void setExtend( boolean extend ) {
        isExtend = extend;
    }

    public void setExtendAble( boolean extendAble ) {
        this.extendAble = extendAble;
    }

    public void setOnItemClickListener( OnItemClickListener onItemClickListener ) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder( @NonNull SkillGroupAdapter.SkillGroupViewHolder holder, int position ) {
        GroupServiceItem item = datas.get( position );
        holder.binding.skillGroupName.setText( item.groupName );

        // A new layout manager and adapter are made on every bind because the grid's data and
        // flags come from this group and the current state. Nothing from a recycled holder's grid
        // is reused.
        GridLayoutManager layoutManager = new GridLayoutManager( holder.itemView.getContext(), 4 );
        holder.binding.skillGroupList.setLayoutManager( layoutManager );
        holder.binding.skillGroupList.setHasFixedSize( true );
        SkillItemAdapter adapter = new SkillItemAdapter( item.serviceItems, isExtend, extendAble, onItemClickListener );
        holder.binding.skillGroupList.setAdapter( adapter );

        // The divider is hidden only under the last group, and only when expansion is disabled.
        // With expansion enabled, every group keeps its divider, including the single collapsed
        // one.
        if( position == datas.size() - 1 && !extendAble ) {
            holder.binding.skillGroupLine.setVisibility( View.GONE );
        } else {
            holder.binding.skillGroupLine.setVisibility( View.VISIBLE );
        }
    }

    @NonNull
    @Override
    public SkillGroupAdapter.SkillGroupViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        return new SkillGroupViewHolder( SkillGoupItemBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false ) );
    }

    public interface OnItemClickListener {
        void onItemClick( View view, GuideServiceItem data );
    }

    public static class SkillGroupViewHolder extends RecyclerView.ViewHolder {

        private final SkillGoupItemBinding binding;

        public SkillGroupViewHolder( @NonNull SkillGoupItemBinding itemView ) {
            super( itemView.getRoot() );
            binding = itemView;
        }
    }

    /**
     * Grid adapter for one group's items. Its flags are copied at construction and do not follow
     * later changes to the outer adapter.
     */
    public static class SkillItemAdapter extends RecyclerView.Adapter<GuideServiceItemViewHolder> {
        public List<GuideServiceItem> items;
        public boolean isExpend;
        public boolean extendAble;
        private final OnItemClickListener onItemClickListener;

        public SkillItemAdapter( List<GuideServiceItem> items, boolean isExpend, boolean extendAble, OnItemClickListener onItemClickListener ) {
            this.items = items;
            this.isExpend = isExpend;
            this.extendAble = extendAble;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // Mirrors the outer rule: a collapsed grid shows at most four items, so 7 items give 4
            // and 2 give 2. With expansion disabled it shows all items, and null gives 0.
            if( extendAble ) {
                if( DataUtils.isEmptyList( items ) ) {
                    return 0;
                }

                if( isExpend ) {
                    return items.size();
                } else {
                    return Math.min( items.size(), 4 );
                }
            } else {
                return items == null ? 0 : items.size();
            }
        }

        @Override
        public void onBindViewHolder( @NonNull GuideServiceItemViewHolder holder, int position ) {
            GuideServiceItem item = items.get( position );
            // The holder receives the expansion-enabled flag, not the expanded state.
            holder.update( item, extendAble );

            holder.itemView.setOnClickListener( view -> {
                if( onItemClickListener != null ) {
                    // Reports the tapped cell's view together with its item. Taps do nothing while
                    // the listener is null.
                    onItemClickListener.onItemClick( holder.itemView, item );
                }
            } );
        }

        @NonNull
        @Override
        public GuideServiceItemViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            return new GuideServiceItemViewHolder( GuideServiceItemLayoutBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false ) );
        }
    }
}
