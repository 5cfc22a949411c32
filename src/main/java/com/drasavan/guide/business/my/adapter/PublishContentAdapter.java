/*
 * Binds published content entries into cards. Each card shows the author avatar and name, a
 * formatted upload time, an optional title, a description, a video cover sized by its orientation,
 * and a status label. All user actions (tapping the status, the action button or the video icon)
 * go to one ActionCallback set by the host. The callback is checked for null at click time, so it
 * can be set after rows are bound. The list is final and is read on each bind.
 */
package com.drasavan.guide.business.my.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.R;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.PublishContentBean;
import com.drasavan.guide.databinding.PublishContentItemBinding;

import java.util.List;

public class PublishContentAdapter extends RecyclerView.Adapter<PublishContentAdapter.PublishContentViewHolder> {

    /**
     * Final reference; a null list yields zero items.
     */
    private final List<PublishContentBean> contents;
    /**
     * Read when a click happens, not at bind time, so a later setCallback also applies to rows
     * that are already bound.
     */
    public ActionCallback callback;

    public PublishContentAdapter( List<PublishContentBean> contents ) {
        this.contents = contents;
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public void onBindViewHolder( @NonNull PublishContentViewHolder holder, int position ) {
        PublishContentBean content = contents.get( position );
        // An empty avatar URL falls back to the bundled default avatar instead of loading an
        // image.
        if( TextUtils.isEmpty( content.providerAvatar ) ) {
            holder.binding.publishAuthorAvatar.setImageResource( R.drawable.icon_avatar_guide );
        } else {
            AgentImage.showCircle( holder.binding.publishAuthorAvatar, content.providerAvatar );
        }
        holder.binding.publishAuthorNickname.setText( content.providerName );
        holder.binding.publishTime.setText( DateUtils.getCommonFormatTimeStrWithoutWeek2( content.uploadTime ) );

        // An empty title hides the title view. The other branch sets visibility back to visible
        // because holders are recycled.
        if( TextUtils.isEmpty( content.title ) ) {
            holder.binding.publishTitle.setVisibility( View.GONE );
        } else {
            holder.binding.publishTitle.setVisibility( View.VISIBLE );
            holder.binding.publishTitle.setText( content.title );
        }
        holder.binding.publishDescrption.setText( content.experienceDescription );

        if( !TextUtils.isEmpty( content.videoCoverImageUrl ) ) {
            // Landscape covers span the screen width minus 75 dp at a 300:168 ratio. For example,
            // on a 1080 px screen where dip2px(75) gives 225, the width is 855 and the height is
            // 855*168/300 = 478 after integer truncation. A square cover, with equal width and
            // height, falls to the portrait branch.
            if( content.videoCoverImageWidth > content.videoCoverImageHeight ) {
                int width = UIUtils.getScreenWidth() - UIUtils.dip2px( 75 );
                int height = width * 168 / 300;
                holder.binding.publishVideoFrontcover.getLayoutParams().width = width;
                holder.binding.publishVideoFrontcover.getLayoutParams().height = height;
            } else {
                // Portrait covers get a fixed 210 dp height at a 158:210 ratio. For example, if
                // dip2px(210) gives 630, the width is 630*158/210 = 474.
                int height = UIUtils.dip2px( 210 );
                int width = height * 158 / 210;
                holder.binding.publishVideoFrontcover.getLayoutParams().width = width;
                holder.binding.publishVideoFrontcover.getLayoutParams().height = height;
            }
            AgentImage.show( holder.binding.publishVideoFrontcover, content.videoCoverImageUrl );
        } else {
            // Without a cover URL, the view takes the landscape size and shows a placeholder.
            // Every branch sets both width and height, so no size from a recycled holder carries
            // over.
            int width = UIUtils.getScreenWidth() - UIUtils.dip2px( 75 );
            int height = width * 168 / 300;
            holder.binding.publishVideoFrontcover.getLayoutParams().width = width;
            holder.binding.publishVideoFrontcover.getLayoutParams().height = height;
            holder.binding.publishVideoFrontcover.setImageResource( R.drawable.hbc_img_default_bg );
        }

        holder.binding.publishContentStatus.setText( content.experienceTagString );
        // The status label is clickable only when an audit remark exists. Otherwise its listener
        // is cleared so a reused holder does not keep the previous row's handler.
        if( TextUtils.isEmpty( content.experienceAuditRemark ) ) {
            holder.binding.publishContentStatus.setOnClickListener( null );
        } else {
            holder.binding.publishContentStatus.setOnClickListener( view -> {
                if( callback != null ) {
                    callback.statusClick( content );
                }
            } );
        }

        holder.binding.publishContentActionBtn.setOnClickListener( view -> {
            if( callback != null ) {
                callback.actionClick( content );
            }
        } );

        holder.binding.publishVideoIcon.setOnClickListener( view -> {
            if( callback != null ) {
                callback.playVideo( content );
            }
        } );
    }

    public void setCallback( ActionCallback callback ) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public PublishContentAdapter.PublishContentViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        return new PublishContentAdapter.PublishContentViewHolder( PublishContentItemBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false ) );
    }

    public static class PublishContentViewHolder extends RecyclerView.ViewHolder {

        private final PublishContentItemBinding binding;

        public PublishContentViewHolder( @NonNull PublishContentItemBinding itemView ) {
            super( itemView.getRoot() );
            binding = itemView;
        }
    }

    /**
     * Host actions for a card, each receiving the bound entry.
     */
    public interface ActionCallback {
        void statusClick( PublishContentBean data );

        void playVideo( PublishContentBean data );

        void actionClick( PublishContentBean data );
    }
}
