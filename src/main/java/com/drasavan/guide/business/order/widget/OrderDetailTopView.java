/*
 * Fills the order header with the order type name, the service time, the car model and the first
 * tag. Tapping the name or the time copies both texts together through copyAddressInfo, which is
 * inherited from BaseOrderView. setOrderData is the only entry point and passes the bean straight
 * to setOrderTypeNameAndDate.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderDetailTopOrderInfoBinding;

public class OrderDetailTopView extends BaseOrderView{

    private OrderDetailTopOrderInfoBinding binding;

    public OrderDetailTopView(Context context) {
        this(context,null);
    }

    public OrderDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The binding is inflated without attaching it and then added by hand, so its root becomes
        // this view's only child.
        binding= OrderDetailTopOrderInfoBinding.inflate(LayoutInflater.from(context),this,false);
        addView(binding.getRoot());
    }

    private void setOrderTypeNameAndDate(OrderBean bean) {
        // Only order type 4 gets the trip length added. For example, a name "X" with totalDay 3
        // becomes "X· 3天", while a null journeyData leaves the plain name.
        if (bean.orderType == 4) {
            String result = bean.orderTypeName;

            if (bean.journeyData != null) {
                result = result + "· " + bean.journeyData.totalDay + "天";
            }
            binding.orderDetailOrderTypeName.setText(result);
        } else {
            binding.orderDetailOrderTypeName.setText(bean.orderTypeName);
        }

        // When serviceTime is empty, the time, the car model, the copy tags and the listeners are
        // left as an earlier call set them.
        if (!TextUtils.isEmpty(bean.serviceTime)) {
            String dateStr = DateUtils.getCommonFormatTimeStr(bean.serviceTime);
            binding.orderDetailOrderTimeInfo.setText(dateStr);
            binding.orderDetailServiceDetailInfo.setText(bean.serviceCarModelName);

            // This is built from the texts just displayed, so it has to come after both setText
            // calls. It joins them with a comma, as in "X· 3天,<formatted time>".
            String copyStr = "" + binding.orderDetailOrderTypeName.getText().toString() + "," +
                    binding.orderDetailOrderTimeInfo.getText().toString();

            binding.orderDetailOrderTypeName.setTag(copyStr);
            binding.orderDetailOrderTimeInfo.setTag(copyStr);

            binding.orderDetailOrderTypeName.setOnClickListener(copyClickListener);
            binding.orderDetailOrderTimeInfo.setOnClickListener(copyClickListener);
        }

        // Only the first tag in the list is shown. An empty or null list hides the label.
        if (!DataUtils.isEmptyList(bean.tagInfoVoList)) {
            binding.orderDetailTag.setVisibility(View.VISIBLE);
            binding.orderDetailTag.setText(bean.tagInfoVoList.get(0).tagName);
        } else {
            binding.orderDetailTag.setVisibility(View.GONE);
        }

    }

    public View.OnClickListener copyClickListener = v -> {
        final Object obj = v.getTag();

        // The instanceof test also rejects a null tag, so views without a copy string are ignored.
        if (obj != null && obj instanceof String) {
            final String tag = (String) obj;
            copyAddressInfo(v.getContext(), tag, "出行时间已复制");
        }

    };

    @Override
    public void setOrderData(OrderBean orderBean) {
        setOrderTypeNameAndDate(orderBean);
    }
}
