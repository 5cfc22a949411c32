/*
 * Shows an order's service city and a list of its points of interest in a dialog fragment, and
 * closes when the confirm button is pressed. newInstance stores the SimpleOrder in the arguments
 * as a Serializable under params_data. getRootView inflates the binding. onActivityCreated then
 * reads the order back and fills the label and the list.
 */
package com.drasavan.guide.business.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasavan.guide.business.order.adapter.PoiItemAdapter;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.JourneyVo;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.OrderAddressDetailDialogFragmentBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderAddressDetailDialog extends BaseDialogFragment {

    private OrderAddressDetailDialogFragmentBinding binding;

    private PoiItemAdapter adapter;

    public static OrderAddressDetailDialog newInstance(SimpleOrder data) {
        Bundle args = new Bundle();
        args.putSerializable("params_data", data);
        OrderAddressDetailDialog fragment = new OrderAddressDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderAddressDetailDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps the list at least a third of the screen tall even with few entries; for example, a
        // 1920-pixel-high screen gives a minimum of 640.
        binding.orderAddressDetailList.setMinimumHeight(UIUtils.getScreenHeight() / 3);

        Bundle bundle = getArguments();
        if (bundle != null) {
            SimpleOrder data = (SimpleOrder) bundle.getSerializable("params_data");
            if (data != null) {
                // Order type 4 takes its city label from journeyData.passCityNames. If the journey
                // is null or the names are empty, the label keeps whatever the layout holds. Every
                // other type uses serviceCityName directly.
                if (4 == data.orderType) {
                    JourneyVo journeyData = data.journeyData;
                    if (journeyData != null && !TextUtils.isEmpty(journeyData.passCityNames)) {
                        binding.orderListServiceCity.setText("服务城市：" + data.journeyData.passCityNames);
                    }
                } else {
                    binding.orderListServiceCity.setText("服务城市：" + data.serviceCityName);
                }
                binding.orderAddressDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
                // The adapter is built from poiDetailDataList only when both the arguments and the
                // order are present; otherwise the list has no adapter and shows nothing.
                adapter = new PoiItemAdapter(data.poiDetailDataList, true);
                binding.orderAddressDetailList.setAdapter(adapter);
            }
        }

        binding.orderAddressDetailSureBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager) {
        super.show(manager);

    }
}
