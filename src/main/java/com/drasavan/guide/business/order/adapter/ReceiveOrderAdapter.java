/*
 * Drives a RecyclerView list of orders to receive. Each SimpleOrder row gets its price, its
 * distance, and either an accept button or a result image. For deliverType 6 the row also gets a
 * PK block with a quote tag, a mm:ss countdown and a link to the PK result page. A full bind fills
 * every part of the row and records a "hbcGappOrderShow" statistics event, while updateCountDown
 * lowers each order's pkLeftTime and asks for a partial bind tagged COUNT_DOWN that redraws only
 * the PK block. Accept taps go to the OrderActionCallback given to setOrderActionListener, which
 * stays null until set. The constructor's list is held by reference and read on every bind, so the
 * caller's changes appear only after a notify call.
 */
package com.drasavan.guide.business.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.business.order.viewholder.ReceivedViewHolder;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.PriceFormat;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ReceiverOrderListItemBinding;

import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReceiveOrderAdapter extends RecyclerView.Adapter<ReceivedViewHolder> {

    /**
     * Payload tag sent by updateCountDown and looked for in the three-argument onBindViewHolder;
     * both must use this same value for the partial bind to be chosen.
     */
    private static final String COUNT_DOWN = "countDown";
    private List<SimpleOrder> simpleOrders;
    private OrderActionCallback orderActionCallback;

    public ReceiveOrderAdapter(List<SimpleOrder> simpleOrders) {
        this.simpleOrders = simpleOrders;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the binds, which read the list without a null check,
        // are reached only when it is non-null.
        return simpleOrders == null ? 0 : simpleOrders.size();
    }

    public void setOrderActionListener(OrderActionCallback orderActionCallback) {
        this.orderActionCallback = orderActionCallback;
    }

    /**
     * Takes one second off every running PK countdown and stops at 0. It then redraws only the
     * PK block with its countdown of every row, so no show event is recorded again.
     */
    public void updateCountDown() {
        if (!DataUtils.isEmptyList(simpleOrders)) {
            for (SimpleOrder simpleOrder : simpleOrders) {
                // Orders at 0 or below are left alone, so the countdown never goes below 0 here;
                // once it reaches 0, updateDeliverTypeLayout hides the countdown block.
                if (simpleOrder.pkLeftTime > 0) {
                    simpleOrder.pkLeftTime--;
                }
            }
            // Every row is notified, non-PK ones included; the payload makes RecyclerView call the
            // payload-aware bind, which touches only the deliver-type views and skips addEvent.
            notifyItemRangeChanged(0, simpleOrders.size(), COUNT_DOWN);
        }
    }

    private void addEvent(SimpleOrder item, int position) {
        HashMap<String, Object> adBundle = new HashMap<>();
        adBundle.put("itemOrderNum", item.orderNo);
        adBundle.put("itemType", item.orderTypeName);
        // The adapter position is zero-based, so the first row is sent as "0".
        adBundle.put("itemDisplayNum", String.valueOf(position));
        adBundle.put("itemPrice", String.valueOf(item.priceProvider));
        adBundle.put("itemPriceRound", String.valueOf(item.deliverBatch));
        StatisticUtils.addCustomEventToSen("hbcGappOrderShow", adBundle);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceivedViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads from several pending updates can be merged into one list, hence contains rather
        // than checking the first entry. An empty list, as in a normal bind, goes to super, which
        // runs the full two-argument bind.
        if (payloads.contains(COUNT_DOWN)) {
            updateDeliverTypeLayout(holder, simpleOrders.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReceivedViewHolder holder, int position) {
        SimpleOrder simpleOrder = simpleOrders.get(position);
        holder.setBaseOrderInfo(orderActionCallback, simpleOrder);
        // Integer division drops the remainder, so a priceProvider of 12345 shows "123".
        holder.binding.orderListItemPrice.setText(String.valueOf(simpleOrder.priceProvider / 100L));
        if (simpleOrder.isCommonOrder()) {
            // The raw distance is divided by 1000.0 before formatting, so 2500 becomes 2.5, passed
            // to PriceFormat.format2 with "km" appended.
            holder.binding.orderListItemDistance.setText(PriceFormat.format2(simpleOrder.serviceDistanceExpect / 1000.0) + "km");
            holder.binding.orderListItemDistance.setVisibility(View.VISIBLE);
            holder.binding.orderListItemDistanceLabel.setVisibility(View.VISIBLE);
        } else {
            holder.binding.orderListItemDistance.setVisibility(View.GONE);
            holder.binding.orderListItemDistanceLabel.setVisibility(View.GONE);
        }
        updateAcceptBtnLayout(holder, simpleOrder);
        updateDeliverTypeLayout(holder, simpleOrder);
        // Runs on every full bind, so a row that scrolls out and back in is reported again;
        // countdown ticks never reach this line.
        addEvent(simpleOrder, position);
    }

    /**
     * Chooses among the accept button, the "pking" view and the result image. Every branch sets
     * the visibility of all three, so a recycled holder never keeps views left from an earlier
     * order.
     */
    private void updateAcceptBtnLayout(ReceivedViewHolder holder, SimpleOrder simpleOrder) {
        if (simpleOrder.deliverType == 6) {
            if (simpleOrder.pkStatus == 0) {
                holder.binding.orderListItemPking.setVisibility(View.GONE);
                holder.binding.orderListItemOrderResult.setVisibility(View.GONE);
                holder.binding.orderListItemAcceptOrder.setVisibility(View.VISIBLE);
                // The listener captures this bind's order, and a later bind replaces it with the
                // new row's order; with no callback set, a tap does nothing.
                holder.binding.orderListItemAcceptOrder.setOnClickListener(v -> {
                    if (orderActionCallback != null) {
                        orderActionCallback.acceptOrder(simpleOrder);
                    }
                });
            } else if (simpleOrder.pkStatus == 1) {
                holder.binding.orderListItemPking.setVisibility(View.VISIBLE);
                holder.binding.orderListItemOrderResult.setVisibility(View.GONE);
                holder.binding.orderListItemAcceptOrder.setVisibility(View.GONE);
            } else {
                holder.binding.orderListItemAcceptOrder.setVisibility(View.GONE);
                holder.binding.orderListItemPking.setVisibility(View.GONE);
                holder.binding.orderListItemOrderResult.setVisibility(View.VISIBLE);
                // Any pkStatus other than 0 and 1 lands here: 2 shows the success image, 3 the
                // PK-failure image, and any other value, such as 4, the general failure image.
                if (simpleOrder.pkStatus == 2) {
                    holder.binding.orderListItemOrderResult.setBackgroundResource(R.drawable.ic_receiveorder_success);
                } else if (simpleOrder.pkStatus == 3) {
                    holder.binding.orderListItemOrderResult.setBackgroundResource(R.drawable.ic_receive_pk_order_fail);
                } else {
                    holder.binding.orderListItemOrderResult.setBackgroundResource(R.drawable.ic_receiveorder_fail);
                }
            }
        } else {
            holder.binding.orderListItemPking.setVisibility(View.GONE);
            // For other deliver types, acceptResult 0 shows the accept button unless
            // deliverInfoStatus is 7, which shows the failure image instead. Any nonzero
            // acceptResult other than 1 also shows the failure image.
            if (simpleOrder.acceptResult == 0) {
                if (simpleOrder.deliverInfoStatus == 7) {
                    holder.binding.orderListItemAcceptOrder.setVisibility(View.GONE);
                    holder.binding.orderListItemOrderResult.setVisibility(View.VISIBLE);
                    holder.binding.orderListItemOrderResult.setBackgroundResource(R.drawable.ic_receiveorder_fail);
                } else {
                    holder.binding.orderListItemAcceptOrder.setVisibility(View.VISIBLE);
                    holder.binding.orderListItemOrderResult.setVisibility(View.GONE);
                    holder.binding.orderListItemAcceptOrder.setOnClickListener(v -> {
                        if (orderActionCallback != null) {
                            orderActionCallback.acceptOrder(simpleOrder);
                        }
                    });
                }
            } else {
                holder.binding.orderListItemAcceptOrder.setVisibility(View.GONE);
                holder.binding.orderListItemOrderResult.setVisibility(View.VISIBLE);
                if (simpleOrder.acceptResult == 1) {
                    holder.binding.orderListItemOrderResult.setBackgroundResource(R.drawable.ic_receiveorder_success);
                } else {
                    holder.binding.orderListItemOrderResult.setBackgroundResource(R.drawable.ic_receiveorder_fail);
                }
            }
        }
    }

    private void updateDeliverTypeLayout(ReceivedViewHolder holder, SimpleOrder simpleOrder) {
        if (simpleOrder.deliverType == 6) {
            // The quote tag appears only when ownPriceList has entries. Its look depends only on
            // whether pkStatus is 0, so status 1 and every higher status get the second style.
            if (!DataUtils.isEmptyList(simpleOrder.ownPriceList)) {
                holder.binding.orderListItemPriceTag.setVisibility(View.VISIBLE);
                if (simpleOrder.pkStatus == 0) {
                    holder.binding.orderListItemPriceTag.setBackgroundResource(R.drawable.ic_label_offer_a);
                    holder.binding.orderListItemPriceTag.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_hbc_yello_color));
                    holder.binding.orderListItemPriceTag.setText("自主报价");
                } else {
                    holder.binding.orderListItemPriceTag.setBackgroundResource(R.drawable.ic_label_offer_b);
                    holder.binding.orderListItemPriceTag.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_black_color));
                    holder.binding.orderListItemPriceTag.setText("已报价");
                }
            } else {
                holder.binding.orderListItemPriceTag.setVisibility(View.GONE);
            }

            // Status 0 and 1, and any negative value, take this branch. The countdown block shows
            // only while pkLeftTime is at least 1, so an order counted down to 0 loses it on the
            // next tick.
            if (simpleOrder.pkStatus < 2) {
                holder.binding.orderListItemPkResult.setVisibility(View.GONE);
                holder.binding.orderListItemBottomLine.setVisibility(View.GONE);
                if (simpleOrder.pkLeftTime < 1) {
                    holder.binding.orderListItemPkMsgLayout.setVisibility(View.GONE);
                } else {
                    holder.binding.orderListItemPkMsgLayout.setVisibility(View.VISIBLE);
                    updateCountdownLayout(holder, simpleOrder);
                }
                // Clears a listener that a previous bind may have set on this recycled view for a
                // finished PK.
                holder.binding.orderListItemPkResult.setOnClickListener(null);
            } else if (simpleOrder.pkStatus < 4) {
                //2:PK成功,3:PK失败
                holder.binding.orderListItemPkMsgLayout.setVisibility(View.GONE);
                holder.binding.orderListItemPkResult.setVisibility(View.VISIBLE);
                holder.binding.orderListItemBottomLine.setVisibility(View.VISIBLE);
                holder.binding.orderListItemPkResult.setOnClickListener(v -> {
                    // The URL is built at tap time, so the studio id is the one stored at that
                    // moment. deliverInfoNo and orderProviderNo come from the order captured at
                    // bind time.
                    StringBuffer pkUrlBuffer = new StringBuffer("https://pages.orderapp.example/p/q/orderpk/a.html");
                    pkUrlBuffer.append("?deliverInfoNo=")
                            .append(simpleOrder.deliverInfoNo)
                            .append("&orderProviderNo=")
                            .append(simpleOrder.orderProviderNo)
                            .append("&studioId=")
                            .append(UserLocal.getStudioId());
                    // Opens the screen registered under the "/web/activity" route, with the built
                    // URL as its "url" extra.
                    ARouter.getInstance()
                            .build("/web/activity")
                            .withString("url", pkUrlBuffer.toString())
                            .navigation();
                });
            } else {
                holder.binding.orderListItemPkMsgLayout.setVisibility(View.GONE);
                holder.binding.orderListItemPkResult.setVisibility(View.GONE);
                holder.binding.orderListItemBottomLine.setVisibility(View.GONE);
            }
        } else {
            holder.binding.orderListItemPriceTag.setVisibility(View.GONE);
            holder.binding.orderListItemPkMsgLayout.setVisibility(View.GONE);
            holder.binding.orderListItemPkResult.setVisibility(View.GONE);
            holder.binding.orderListItemBottomLine.setVisibility(View.GONE);
        }
    }

    private void updateCountdownLayout(ReceivedViewHolder holder, SimpleOrder simpleOrder) {
        // The participant count and its divider show only when pkNum is at least 1.
        if (simpleOrder.pkNum < 1) {
            holder.binding.orderListItemPkVerticalLine.setVisibility(View.GONE);
            holder.binding.orderListItemPkNumLayout.setVisibility(View.GONE);
        } else {
            holder.binding.orderListItemPkVerticalLine.setVisibility(View.VISIBLE);
            holder.binding.orderListItemPkNumLayout.setVisibility(View.VISIBLE);
            holder.binding.orderListItemPkNum.setText(simpleOrder.pkNum + "人");
        }
        // remaining time shown as mm:ss
        StringBuilder timeBuilder = new StringBuilder();
        // Minutes and seconds come from integer division and remainder by 60, each padded with a
        // leading 0 below 10. For example, 125 gives "02:05", 754 gives "12:34", and 6000 gives
        // "100:00", since minutes are not capped.
        if (simpleOrder.pkLeftTime / 60 < 10) {
            timeBuilder.append("0").append(simpleOrder.pkLeftTime / 60);
        } else {
            timeBuilder.append(simpleOrder.pkLeftTime / 60);
        }
        timeBuilder.append(":");
        if (simpleOrder.pkLeftTime % 60 < 10) {
            timeBuilder.append("0").append(simpleOrder.pkLeftTime % 60);
        } else {
            timeBuilder.append(simpleOrder.pkLeftTime % 60);
        }
        holder.binding.orderListItemPkTime.setText(timeBuilder.toString());
    }


    @NonNull
    @Override
    public ReceivedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the root gets layout params that fit it.
        return new ReceivedViewHolder(ReceiverOrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

}
