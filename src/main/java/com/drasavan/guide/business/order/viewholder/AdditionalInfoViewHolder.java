/*
 * Holds the data binding for one row of the additional-service list so the adapter can fill its
 * views.
 */
package com.drasavan.guide.business.order.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.databinding.OrderListItemServiceItemBinding;

public class AdditionalInfoViewHolder extends RecyclerView.ViewHolder {
    public OrderListItemServiceItemBinding binding;
    public AdditionalInfoViewHolder(@NonNull OrderListItemServiceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
