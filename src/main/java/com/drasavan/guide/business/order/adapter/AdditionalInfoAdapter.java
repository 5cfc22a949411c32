/*
 * Shows a list of Additional items as rows, each with one text, its additionalTypeName. Rows are
 * inflated from the service item binding and wrapped in AdditionalInfoViewHolder, and each bind
 * reads the list at the given position.
 */
package com.drasavan.guide.business.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.business.order.viewholder.AdditionalInfoViewHolder;
import com.drasavan.guide.data.bean.Additional;
import com.drasavan.guide.databinding.OrderListItemServiceItemBinding;

import java.util.List;

public class AdditionalInfoAdapter extends RecyclerView.Adapter<AdditionalInfoViewHolder> {

    /**
     * Public and read on every bind, so after the list is replaced or changed the adapter must be
     * notified before the rows change.
     */
    public List<Additional> additionalRspList;

    public AdditionalInfoAdapter(List<Additional> additionalRspList) {
        this.additionalRspList = additionalRspList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position and
        // never reads the list.
        return additionalRspList == null ? 0 : additionalRspList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalInfoViewHolder holder, int position) {
        Additional additionalRsp = additionalRspList.get(position);
        holder.binding.orderListServiceItemText.setText(additionalRsp.additionalTypeName);
    }

    @NonNull
    @Override
    public AdditionalInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderListItemServiceItemBinding binding = OrderListItemServiceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdditionalInfoViewHolder(binding);
    }

}
