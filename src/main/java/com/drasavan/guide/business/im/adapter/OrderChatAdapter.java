/*
 * Supplies one ViewPager page per SimpleOrder, each page a summary card of that order.
 * instantiateItem inflates a fresh view for each position, fills it, adds it to the container and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes the same view when it leaves. Tapping a card routes to the order-detail
 * screen with that order's number.
 */
package com.drasavan.guide.business.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.R;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.data.UserLocal;

import java.util.List;

public class OrderChatAdapter extends PagerAdapter {

    /**
     * Public and may be null. getCount reports 0 pages for null.
     */
    public List<SimpleOrder> orderList;

    public OrderChatAdapter(List<SimpleOrder> list) {
        this.orderList = list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleOrder bean = orderList.get(position);
        // Inflated with the application context and no parent, so it is attached only by the
        // addView call below.
        View viewHolder = View.inflate(ApplicationBase.getAppContext(), R.layout.order_chat_adapter_view, null);
        TextView typeTv = viewHolder.findViewById(R.id.order_chat_adapter_type);
        TextView stateTv = viewHolder.findViewById(R.id.order_chat_adapter_state);
        TextView planeTv = viewHolder.findViewById(R.id.order_chat_adapter_plane);
        TextView addressTv = viewHolder.findViewById(R.id.order_chat_adapter_address);
        TextView timeTv = viewHolder.findViewById(R.id.order_chat_adapter_time);
        TextView studioTv = viewHolder.findViewById(R.id.order_chat_adapter_person);
        typeTv.setText(bean.orderTypeName);
        // Status codes above 3 get the first label and codes of 3 or below get the second, so 4
        // shows 进行中 and 3 shows 未开始.
        stateTv.setText(bean.orderStatus > 3 ? "进行中" : "未开始");
        // Type 1 shows only the flight number. Type 6 shows the city and day count, so a city X
        // with 3 days reads "X 3天". Any other type shows the service start address.
        if (bean.orderType == 1) {
            planeTv.setVisibility(View.VISIBLE);
            addressTv.setVisibility(View.GONE);
            planeTv.setText(bean.flightNo);
        } else {
            planeTv.setVisibility(View.GONE);
            addressTv.setVisibility(View.VISIBLE);
            if(bean.orderType == 6) {
                addressTv.setText(bean.serviceCityName + " " + bean.customDays +"天");
            } else {
                addressTv.setText(bean.serviceStartAddress);
            }
        }
        timeTv.setText(DateUtils.getCommonFormatTimeStr(bean.serviceTime));
        // An empty or null provider name falls back to the locally stored studio name.
        if (TextUtils.isEmpty(bean.serviceProviderName)) {
            studioTv.setText(UserLocal.getStudioname());
        } else {
            studioTv.setText(bean.serviceProviderName);
        }
        // The lambda captures this position's bean, so each card opens its own order.
        viewHolder.setOnClickListener(view -> {
            ARouter.getInstance().build("/orderDetail/activity")
                    .withString("order_no",bean.orderNo)
                    .withString("order_refer","IM聊天页")
                    .navigation();
        });
        // The view must be in the container before it is returned as the key.
        container.addView(viewHolder);
        return viewHolder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
