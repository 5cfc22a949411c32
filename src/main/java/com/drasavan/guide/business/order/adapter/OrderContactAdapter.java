/*
 * Shows one row per ContactBean with name, area code and mobile, and hands the tapped bean to the
 * ItemClickListener given at construction. A null list shows no rows.
 */
package com.drasavan.guide.business.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.data.bean.ContactBean;
import com.drasavan.guide.databinding.OrderContactItemBinding;

import java.util.List;

public class OrderContactAdapter extends RecyclerView.Adapter<OrderContactAdapter.OrderContactViewHolder> {

    private List<ContactBean> contactBeanList;
    private ItemClickListener listener;

    public OrderContactAdapter(List<ContactBean> contactBeanList,ItemClickListener listener) {
        this.contactBeanList = contactBeanList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contactBeanList == null ? 0 : contactBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderContactViewHolder holder, int position) {
        ContactBean bean = contactBeanList.get(position);
        // For example, name A, area code 86 and mobile 123 render as "A  86-123", with two spaces
        // before the code; Java string concatenation prints a null field as "null".
        holder.binding.dialogContactItem.setText(bean.servicePassagerName+"  "+bean.servicePassagerAreacode+"-"+bean.servicePassagerMobile);
        holder.itemView.setOnClickListener(view -> {
            // The bean captured at bind time is passed, not looked up again on tap. The listener
            // is called directly, so it must be non-null.
            listener.onItemClick(bean);
        });
    }

    @NonNull
    @Override
    public OrderContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderContactItemBinding binding = OrderContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderContactViewHolder(binding);
    }

    public static class OrderContactViewHolder extends RecyclerView.ViewHolder {

        private OrderContactItemBinding binding;

        public OrderContactViewHolder(@NonNull OrderContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the ContactBean of the tapped row.
     */
    public interface ItemClickListener{
        public void onItemClick(ContactBean contactBean);
    }

}
