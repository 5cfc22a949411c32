/*
 * Single-choice list of studio members. Each row shows providerName and, when its position equals
 * seletedIndex, a selected background and flag. Tapping a row stores its position and redraws
 * every row, so the old highlight clears and the new one appears. getSelectStudioMember maps the
 * index back to a member, or null when no valid row is chosen.
 */
package com.drasavan.guide.business.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.studio.StudioMember;
import com.drasavan.guide.databinding.OrderAllocateMemberItemBinding;

import java.util.List;

public class OrderAllocateMemberAdapter extends RecyclerView.Adapter<OrderAllocateMemberAdapter.AllocateMemberViewHolder> {

    private List<StudioMember> studioMemberList;

    /**
     * -1 means nothing is chosen; no row has that position, so every row starts unselected.
     */
    private int seletedIndex = -1;

    public OrderAllocateMemberAdapter(List<StudioMember> studioMemberList) {
        this.studioMemberList = studioMemberList;
    }

    @Override
    public int getItemCount() {
        return studioMemberList == null ? 0 : studioMemberList.size();
    }

    public StudioMember getSelectStudioMember() {
        int size = studioMemberList == null ? 0 : studioMemberList.size();
        // Rejects -1 and any index past the end of a list that has shrunk or is null; for example,
        // index 3 with 2 members returns null.
        if (seletedIndex >= 0 && seletedIndex < size) {
            return studioMemberList.get(seletedIndex);
        } else {
            return null;
        }
    }

    public int getSeletedIndex() {
        return seletedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull AllocateMemberViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            seletedIndex = position;
            // A full refresh is needed because the row highlighted before must be bound again to
            // lose its background and flag.
            notifyDataSetChanged();
        });

        // Both branches set the background and flag visibility, so a recycled holder never keeps a
        // stale selection.
        if (seletedIndex == position) {
            holder.itemView.setBackgroundResource(R.drawable.order_allcate_member_selected_bg);

            holder.binding.allocateSelectedFlag.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hbc_common_gray_small_radius_bg);
            holder.binding.allocateSelectedFlag.setVisibility(View.GONE);
        }

        StudioMember studioMember = studioMemberList.get(position);
        holder.binding.allocateMemberName.setText(studioMember.providerName);
    }

    @NonNull
    @Override
    public AllocateMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderAllocateMemberItemBinding binding = OrderAllocateMemberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AllocateMemberViewHolder(binding);
    }

    public static class AllocateMemberViewHolder extends RecyclerView.ViewHolder {

        private OrderAllocateMemberItemBinding binding;

        public AllocateMemberViewHolder(@NonNull OrderAllocateMemberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
