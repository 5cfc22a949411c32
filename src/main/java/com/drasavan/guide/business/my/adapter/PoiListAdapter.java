/*
 * Binds a list of place results into rows that show a name and an address, and colors the first
 * match of the current search keyword inside the name. The host supplies the list, the keyword,
 * the load-more flag and the listener through setters. onBindViewHolder reads all of them on every
 * bind, so new values show only when rows are rebound, since nothing here notifies the view. Row
 * taps and the extra button on the last row both report through the single ActionListener.
 */
package com.drasavan.guide.business.my.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.data.bean.PoiBean;
import com.drasavan.guide.databinding.PoiItemBinding;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.PoiViewHolder> {

    /**
     * Shared list that is read directly on each bind. Null gives zero rows, and positions index
     * straight into it, so its size must not change without notifying the adapter.
     */
    public List<PoiBean> poiBeanList;
    /**
     * When true, the last row also shows the load-more button.
     */
    private boolean showLoadMoreGoogle;
    /**
     * Search text to highlight in names; null or empty turns highlighting off.
     */
    private String keyWords;
    public PoiListAdapter.ActionListener loadMoreListener;

    public PoiListAdapter( List<PoiBean> poiBeanList ) {
        this.poiBeanList = poiBeanList;
    }

    @Override
    public int getItemCount() {
        return poiBeanList == null ? 0 : poiBeanList.size();
    }

    public void setKeyWords( String keyWords ) {
        this.keyWords = keyWords;
    }

    public void setLoadMoreListener( ActionListener loadMoreListener ) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setShowLoadMoreGoogle( boolean show ) {
        showLoadMoreGoogle = show;
    }

    @Override
    public void onBindViewHolder( @NonNull PoiListAdapter.PoiViewHolder holder, int position ) {
        PoiBean poiBean = poiBeanList.get( position );

        // A row with an empty name hides its name, address and line views, leaving at most the
        // load-more button visible.
        if( !TextUtils.isEmpty( poiBean.name ) ) {
            holder.binding.poiName.setVisibility( View.VISIBLE );
            holder.binding.poiAddress.setVisibility( View.VISIBLE );
            holder.binding.poiLine.setVisibility( View.VISIBLE );
            if( !TextUtils.isEmpty( keyWords ) ) {
                // For example, with name "City Park Hotel" and keyword "Park", indexOf gives 5 and
                // endIndex 9, so characters 5 to 8 turn orange. Matching is case-sensitive, and
                // only the first occurrence is colored.
                if( poiBean.name.contains( keyWords ) ) {
                    try {
                        SpannableString ss = new SpannableString( poiBean.name );
                        int endIndex = poiBean.name.indexOf( keyWords ) + keyWords.length();
                        ForegroundColorSpan orangeColor = new ForegroundColorSpan( 0xFFFFB307 );
                        ss.setSpan( orangeColor, poiBean.name.indexOf( keyWords ), endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
                        holder.binding.poiName.setText( ss );
                    } catch ( Exception e ) {
                        e.printStackTrace();
                        holder.binding.poiName.setText( poiBean.name );
                    }
                } else {
                    holder.binding.poiName.setText( poiBean.name );
                }
            } else {
                holder.binding.poiName.setText( poiBean.name );
            }
            holder.binding.poiAddress.setText( poiBean.address );
        } else {
            // Texts are cleared as well as hidden so a recycled holder does not keep a previous
            // row's values.
            holder.binding.poiName.setText( "" );
            holder.binding.poiAddress.setText( "" );
            holder.binding.poiName.setVisibility( View.GONE );
            holder.binding.poiAddress.setVisibility( View.GONE );
            holder.binding.poiLine.setVisibility( View.GONE );
        }

        // Only the final position can carry the button. Every other row hides it and drops its
        // listener explicitly, because holders are reused.
        if( ( position == poiBeanList.size() - 1 ) && showLoadMoreGoogle ) {
            holder.binding.searchMore.setVisibility( View.VISIBLE );
            holder.binding.searchMore.setOnClickListener( view -> {
                if( loadMoreListener != null ) {
                    loadMoreListener.loadMore();
                }
            } );

        } else {
            holder.binding.searchMore.setVisibility( View.GONE );
            holder.binding.searchMore.setOnClickListener( null );
        }

        // Selection goes through the same listener as load-more, so row taps do nothing while no
        // listener is set.
        holder.itemView.setOnClickListener( view -> {
            if( loadMoreListener != null ) {
                loadMoreListener.onSelect( poiBean );
            }
        } );
    }

    @NonNull
    @Override
    public PoiListAdapter.PoiViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        return new PoiListAdapter.PoiViewHolder( PoiItemBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false ) );
    }

    public static class PoiViewHolder extends RecyclerView.ViewHolder {

        private final PoiItemBinding binding;

        public PoiViewHolder( @NonNull PoiItemBinding itemView ) {
            super( itemView.getRoot() );
            binding = itemView;
        }
    }

    /**
     * Host callback: loadMore is called from the last-row button, and onSelect receives the tapped
     * row's bean.
     */
    public interface ActionListener {
        void loadMore();

        void onSelect( PoiBean data );

    }
}
