/*
 * Lists an order's price lines as label and value rows built from DlgPriceProvider entries. A null
 * list shows no rows.
 */
package com.drasavan.guide.business.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderPriceListItemBinding;

import java.util.List;

public class OrderPriceAdapter extends RecyclerView.Adapter<OrderPriceAdapter.OrderPriceViewHolder> {

    private List<OrderBean.DlgPriceProvider> dlgPriceProviders;

    public OrderPriceAdapter(List<OrderBean.DlgPriceProvider> dlgPriceProviders) {
        this.dlgPriceProviders = dlgPriceProviders;
    }

    @Override
    public int getItemCount() {
        return dlgPriceProviders == null ? 0 : dlgPriceProviders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderPriceViewHolder holder, int position) {
        OrderBean.DlgPriceProvider dlgPriceProvider = dlgPriceProviders.get(position);
        holder.binding.orderPriceItemLabel.setText(dlgPriceProvider.amoutTypeName);
        // Because of operator precedence, amout / 100 is worked out first and then appended to
        // "¥", so the text is the symbol followed by the quotient.
        holder.binding.orderPriceItemValue.setText("¥" + dlgPriceProvider.amout / 100);
    }

    @NonNull
    @Override
    public OrderPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderPriceListItemBinding binding = OrderPriceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderPriceViewHolder(binding);
    }

    public static class OrderPriceViewHolder extends RecyclerView.ViewHolder {

        private OrderPriceListItemBinding binding;

        public OrderPriceViewHolder(@NonNull OrderPriceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
