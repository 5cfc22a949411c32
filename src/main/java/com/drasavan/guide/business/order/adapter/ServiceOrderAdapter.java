/*
 * Binds service orders to RecyclerView rows. Each row shows an allocated member, either an
 * allocate button or a status text, a contact block with phone and avatar, and a chat button. Item
 * and allocate taps go to an OrderActionCallback that may be unset. Phone and chat taps are
 * handled here using the stored Context, which also supplies string resources and starts the chat
 * screen. listType, set through setListType, decides between the allocate button and the status
 * text. The status text and its color follow orderStatus, and status 3 shows the time left before
 * the start or an overdue notice.
 */
package com.drasavan.guide.business.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.business.order.dialog.OrderContactDialog;
import com.drasavan.guide.business.order.viewholder.ServiceOrderViewHolder;
import com.drasavan.guide.core.utils.CallUs;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.DateUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.ContactBean;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ServiceOrderListItemBinding;

import java.util.List;

import org.json.JSONObject;

public class ServiceOrderAdapter extends RecyclerView.Adapter<ServiceOrderViewHolder> {

    private final Context context;
    private List<SimpleOrder> orderList;
    /**
     * Stays 0 until setListType is called; only the value 2 is checked in onBindViewHolder.
     */
    private int listType;
    private OrderActionCallback orderActionCallback;

    public ServiceOrderAdapter(Context context, List<SimpleOrder> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    private void callPhone(SimpleOrder simpleOrder) {
        // With no contacts a toast is shown. One contact is dialed directly, with area code and
        // number joined into one string. Two or more open OrderContactDialog, which receives its
        // list after show is called.
        if (!DataUtils.isEmptyList(simpleOrder.servicePassagerContact)) {
            if (simpleOrder.servicePassagerContact.size() == 1) {
                ContactBean contactBean = simpleOrder.servicePassagerContact.get(0);
                CallUs.getInstance().callPhoneOnly(context,
                        contactBean.servicePassagerAreacode + contactBean.servicePassagerMobile);
                addServiceOrderItemActionEventToAvro(simpleOrder.orderNo,
                        "Mobile",
                        "待服务订单页电话按钮", "在待服务订单页点击电话按钮");
            } else {
                OrderContactDialog orderContactDialog = new OrderContactDialog(context);
                orderContactDialog.show();
                orderContactDialog.setContactList(simpleOrder.servicePassagerContact);
            }
        } else {
            ToastUtils.showToast("缺少用户联系方式");
        }
    }

    public void addServiceOrderItemActionEventToAvro(String orderNum, String logic, String path, String description) {
        try {
            JSONObject adBundle = new JSONObject();
            adBundle.put("orderNo", orderNum);
        } catch (Exception e) {
            HLog.e(e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOrderActionCallback(OrderActionCallback orderActionCallback) {
        this.orderActionCallback = orderActionCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceOrderViewHolder holder, int position) {
        SimpleOrder order = orderList.get(position);
        holder.setBaseOrderInfo(orderActionCallback, order);

        // The member block is hidden when no provider id is set, when it is "0", or when it is the
        // logged-in user's own id, so it appears only for orders assigned to someone else.
        if (TextUtils.isEmpty(order.serviceProviderId)
                || order.serviceProviderId.equals("0")
                || order.serviceProviderId.equals(UserLocal.getUserId())) {
            holder.binding.orderListAllocatedMemberLayout.setVisibility(View.GONE);
        } else {
            holder.binding.orderListAllocatedMemberLayout.setVisibility(View.VISIBLE);
            holder.binding.orderListAllocatedMemberNick.setText(order.serviceProviderName);
            // The avatar is loaded only when a URL is present; otherwise the default avatar shows.
            if (!TextUtils.isEmpty(order.serviceProviderAvatar)) {
                AgentImage.showCircle(holder.binding.orderListAllocatedMemberAvatar, order.serviceProviderAvatar);
            } else {
                holder.binding.orderListAllocatedMemberAvatar.setImageResource(R.drawable.icon_avatar_guide);
            }
        }

        // With listType 2 the allocate button replaces the status text; the status text is still
        // filled in below, just hidden.
        if (listType == 2) {
            holder.binding.orderListItemAllocateBtn.setVisibility(View.VISIBLE);

            holder.binding.orderListItemAllocateBtn.setOnClickListener(v -> {
                if (orderActionCallback != null) {
                    orderActionCallback.allocateOrder(order.orderNo);
                }
            });

            holder.binding.orderListStatus.setVisibility(View.GONE);
        } else {
            holder.binding.orderListItemAllocateBtn.setVisibility(View.GONE);
            holder.binding.orderListStatus.setVisibility(View.VISIBLE);
        }

        // Every bind replaces the row's click listener, so a recycled view reports the order now
        // bound to it.
        holder.itemView.setOnClickListener(v -> {
            if (orderActionCallback != null) {
                orderActionCallback.onItemClick(order);
            }
        });

        // Orders with orderStatus above 8 hide the whole contact block; the phone listener and
        // avatar are updated only when the block is shown.
        if (order.orderStatus > 8) {
            holder.binding.serviceOrderContactLayout.setVisibility(View.GONE);
        } else {
            holder.binding.serviceOrderContactLayout.setVisibility(View.VISIBLE);
            holder.binding.orderListUserName.setText(order.servicePassagerName);

            holder.binding.orderListItemPhone.setOnClickListener(v -> callPhone(order));
            if (order.userInfo != null && !TextUtils.isEmpty(order.userInfo.avatar)) {
                AgentImage.showCircle(holder.binding.orderListItemUserAvatar, order.userInfo.avatar);
            } else {
                holder.binding.orderListItemUserAvatar.setImageResource(R.drawable.icon_avatar_guide);
            }
        }

        holder.binding.orderListItemMessage.setOnClickListener(v -> {
            // The chat screen receives the order number and a fixed 3.
            NIMChatActivity.start(context, order.orderNo, 3);
            addServiceOrderItemActionEventToAvro(order.orderNo, "Chat",
                    "待服务订单页聊天按钮", "在待服务订单页点击聊天按钮");
        });


        // Statuses 4, 5 and 6 show the serving text in its own color. Status 3 shows the start
        // countdown or an overdue notice. Any other status shows orderStatusName.
        int orderStatus = order.orderStatus;
        if (orderStatus == 4
                || orderStatus == 5
                || orderStatus == 6) {
            holder.binding.orderListStatus.setText("正在服务此单");
            holder.binding.orderListStatus.setTextColor(0xff3cc88a);
        } else if (orderStatus == 3) {
            if (order.beginTimeSecond != null) {
                // DateUtils.getFromToInteger2 turns the start time into display text. A result of
                // "0" is treated as past due, and so is a missing beginTimeSecond.
                String time = DateUtils.getFromToInteger2(String.valueOf(order.beginTimeSecond));
                if (!time.equals("0")) {
                    holder.binding.orderListStatus.setTextColor(0xff666666);
                    // The computed time is formatted into the services_starting string resource.
                    holder.binding.orderListStatus.setText(String.format(context.getString(R.string.services_starting), time));
                } else {
                    holder.binding.orderListStatus.setTextColor(0xffff553d);
                    holder.binding.orderListStatus.setText("已超时请尽快出发");
                }
            } else {
                holder.binding.orderListStatus.setTextColor(0xffff553d);
                holder.binding.orderListStatus.setText("已超时请尽快出发");
            }
        } else {
            holder.binding.orderListStatus.setText(order.orderStatusName);
            holder.binding.orderListStatus.setTextColor(0xff666666);
        }

    }

    @NonNull
    @Override
    public ServiceOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The item view is inflated without being attached, since RecyclerView attaches it to the
        // parent itself.
        return new ServiceOrderViewHolder(ServiceOrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

}
