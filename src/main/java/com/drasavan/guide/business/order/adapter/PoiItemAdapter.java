/*
 * Renders an order's journey stops as a vertical route. Each row shows the address, an optional
 * day badge and a detail line, with dash lines between rows and a start or end node icon. The last
 * row also owns an expand switch: when the list is collapsed and some stop has a location, the
 * switch is shown, and tapping it passes simpleOrder to orderActionCallback.showAddressDetail. The
 * callback and the order come in through separate setters; if either is null, a tap does nothing.
 */
package com.drasavan.guide.business.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.OrderListItemAddressItemBinding;

import java.util.List;

public class PoiItemAdapter extends RecyclerView.Adapter<PoiItemAdapter.PoiItemViewHolder> {

    public List<Journey> poiList;

    /**
     * When true the list is already shown in full, and the last row never offers the expand
     * switch.
     */
    public boolean expand;

    public PoiItemAdapter(List<Journey> poiList, boolean expand) {
        this.poiList = poiList;
        this.expand = expand;
    }

    private boolean hasPoiInfo(){
        // Returns true at the first stop with a non-empty location; all-empty locations give
        // false. It is called only while the last row is bound, so the list is non-null and
        // non-empty there.
        for (Journey poi:poiList){
            if (!TextUtils.isEmpty(poi.location)){
                return true;
            }
        }
        return false;
    }
    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    /**
     * Both are checked at tap time, not at bind time, so they can be set after the rows are bound.
     */
    public OrderActionCallback orderActionCallback;
    public SimpleOrder simpleOrder;

    public void setOrderActionCallback(OrderActionCallback orderActionCallback) {
        this.orderActionCallback = orderActionCallback;
    }

    public void setSimpleOrder(SimpleOrder simpleOrder) {
        this.simpleOrder = simpleOrder;
    }

    @Override
    public void onBindViewHolder(@NonNull PoiItemViewHolder holder, int position) {
        Journey journey = poiList.get(position);
        holder.binding.orderListPoiItemText.setText(journey.address);
        // A dayIndex of 0 means no badge; for example, dayIndex 2 shows "D2".
        if (journey.dayIndex != 0) {
            holder.binding.orderListPoiItemDay.setText("D" + journey.dayIndex);
            holder.binding.orderListPoiItemDay.setVisibility(View.VISIBLE);
        } else {
            holder.binding.orderListPoiItemDay.setVisibility(View.GONE);
        }


        // The top dash line is hidden only for a first row without a day, so the route starts with
        // nothing above it; a first row with a day badge keeps the line.
        if (position == 0 && journey.dayIndex == 0) {
            holder.binding.orderListItemTopDashLine.setVisibility(View.GONE);
        } else {
            holder.binding.orderListItemTopDashLine.setVisibility(View.VISIBLE);
        }

        //详细地址
        if (!TextUtils.isEmpty(journey.addressDetail)) {
            holder.binding.orderListPoiItemTextDetail.setVisibility(View.VISIBLE);
            holder.binding.orderListPoiItemTextDetail.setText(journey.addressDetail);
        } else {
            holder.binding.orderListPoiItemTextDetail.setVisibility(View.GONE);
        }

        // The last row gets no line below it and the end node icon; every other row gets the start
        // node icon and never shows the switch.
        if (position == poiList.size() - 1) {
            holder.binding.orderListBottomItemDashLine.setVisibility(View.GONE);
            holder.binding.orderListPoiItemIcon.setBackgroundResource(R.drawable.order_end_node_bg);

            if (expand) {
                holder.binding.orderListPoiExpandSwitch.setVisibility(View.GONE);
                holder.binding.orderListPoiExpandSwitchShadow.setVisibility(View.GONE);
            } else {
                if (hasPoiInfo()){
                    holder.binding.orderListPoiExpandSwitch.setVisibility(View.VISIBLE);
                    holder.binding.orderListPoiExpandSwitchShadow.setVisibility(View.VISIBLE);
                }else {
                    holder.binding.orderListPoiExpandSwitch.setVisibility(View.GONE);
                    holder.binding.orderListPoiExpandSwitchShadow.setVisibility(View.GONE);
                }

                holder.binding.orderListPoiExpandSwitch.setOnClickListener(view -> {
                    if (orderActionCallback != null && simpleOrder != null) {
                        orderActionCallback.showAddressDetail(simpleOrder);
                    }
                });
            }

        } else {
            // The switch is hidden explicitly because this holder may have been recycled from a
            // last row that showed it.
            holder.binding.orderListBottomItemDashLine.setVisibility(View.VISIBLE);
            holder.binding.orderListPoiItemIcon.setBackgroundResource(R.drawable.order_start_node_bg);
            holder.binding.orderListPoiExpandSwitch.setVisibility(View.GONE);
            holder.binding.orderListPoiExpandSwitchShadow.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    public PoiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderListItemAddressItemBinding binding = OrderListItemAddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PoiItemViewHolder(binding);
    }

    public static class PoiItemViewHolder extends RecyclerView.ViewHolder {

        private OrderListItemAddressItemBinding binding;

        public PoiItemViewHolder(@NonNull OrderListItemAddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
