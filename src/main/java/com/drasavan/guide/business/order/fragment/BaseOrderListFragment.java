/*
 * Provides shared behaviour for order-list fragments by answering the OrderActionCallback actions
 * raised by list rows. Depending on the action, it opens the allocation and custom-content
 * dialogs, the POI detail activity or a routed order page. commonRefresh and acceptOrder are empty
 * here and exist for subclasses to override. orderListType selects the detail route on item click,
 * and commonRefresh is the hook the allocation dialog calls when it finishes.
 */
package com.drasavan.guide.business.order.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.business.order.OrderPoiDetailActivity;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.business.order.dialog.AllocateOrderDialog;
import com.drasavan.guide.business.order.dialog.CustomOrderContentDialog;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.shell.listener.CommonRefreshListener;

/**
 * 订单列表模块的 Fragment 基类
 */
public class BaseOrderListFragment extends BaseFragment implements OrderActionCallback, CommonRefreshListener {
    /**
     * Only the value 2 is checked, in onItemClick; any other value routes to the SOP order page.
     */
    public int orderListType;

    @Override
    public void allocateOrder(String idDeliver) {
        // An empty delivery id stops here, before any dialog is shown.
        if (TextUtils.isEmpty(idDeliver)) return;
        // The method reference means a finished allocation runs whatever commonRefresh the
        // subclass provides.
        AllocateOrderDialog.newInstance(idDeliver).show(getFragmentManager(),
                this::commonRefresh);
    }

    @Override
    public void commonRefresh() {
    }

    @Override
    public void showAddressDetail(SimpleOrder order) {
        if (order == null) return;

        Intent intent = new Intent(getActivity(), OrderPoiDetailActivity.class);

        // Orders with orderType 4 get a city label built from the journey's pass cities. All other
        // orders use serviceCityName.
        if (4 == order.orderType) {
            String addPrice = "";

            if (!TextUtils.isEmpty(order.priceStraddleCityName)) {
                addPrice = " （" + order.priceStraddleCityName + "）";
            }

            String originCityName = "";

            // 获取正确的途径城市名称
            if (order.journeyData != null && order.journeyData != null && !TextUtils.isEmpty(order.journeyData.passCityNames)) {
                try {
                    // Commas become 、 and one trailing 、 is dropped, so "A,B," becomes "A、B". The
                    // price suffix is then appended, giving "A、B （C）" when priceStraddleCityName
                    // is C.
                    originCityName = order.journeyData.passCityNames.replace(",", "、");
                    if (originCityName.endsWith("、")) {
                        originCityName = originCityName.substring(0, originCityName.length() - 1);
                    }

                    originCityName += addPrice;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                // Without journey cities, the service city is used and still carries the price
                // suffix.
                originCityName = order.serviceCityName + addPrice;
            }

            intent.putExtra("key_city_name",
                    originCityName);
        } else {
            // String concatenation always yields a non-null extra; a null name becomes the text
            // null.
            intent.putExtra("key_city_name", "" + order.serviceCityName);
        }

        // The POI list is attached only when it is non-empty, so the detail activity may receive
        // no "params_data" extra.
        if (!DataUtils.isEmptyList(order.poiDetailDataList)) {
            intent.putExtra("params_data", order.poiDetailDataList);
        }

        startActivity(intent);
    }

    @Override
    public void showCustomOrderContent(SimpleOrder order) {
        // Only orders with orderType 6 show custom content, and the content puts a fixed label
        // before the service city.
        if (order == null || order.orderType != 6) {
            return;
        }

        String content = "服务城市：" + order.serviceCityName;
        String quoteText = order.quoteText;
        CustomOrderContentDialog
                .newInstance()
                .show(getFragmentManager(), content, quoteText);
    }

    /**
     * Reuses the same dialog with an empty first text, so only the given text is shown.
     */
    @Override
    public void showMoreSpecicalContent(String text) {
        CustomOrderContentDialog
                .newInstance()
                .show(getFragmentManager(), "", text);
    }

    @Override
    public void acceptOrder(SimpleOrder simpleOrder) {

    }

    @Override
    public void onItemClick(SimpleOrder simpleOrder) {
        if (orderListType == 2) {
            ARouter.getInstance().build("/orderDetail/activity")
                    .withString("key_order_no", simpleOrder.orderNo)
                    .navigation();
        } else {
            ARouter.getInstance().build("/sop_order/activity")
                    .withString("key_order_no", simpleOrder.orderNo)
                    .navigation();
        }
    }
}
