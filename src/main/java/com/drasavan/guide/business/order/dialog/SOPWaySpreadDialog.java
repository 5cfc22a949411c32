/*
 * Shows an order's route in a top-anchored dialog. The OrderBean given to newInstance is
 * serialized into the arguments under "params_data" and bound to the embedded OrderSopNavView in
 * onActivityCreated. That view then calls back into this dialog through TitleAddressInteractive.
 * Each callback implemented here dismisses the dialog, and only custom also forwards to an
 * optional DialogCustomClickListener.
 */
package com.drasavan.guide.business.order.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.drasavan.guide.business.order.widget.OrderSopNavView;
import com.drasavan.guide.core.base.BaseTopDialogFragment;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.FragmentOrderWaySpreadBinding;

/**
 * SOP详情的路线展开图
 *
 */
public class SOPWaySpreadDialog extends BaseTopDialogFragment implements OrderSopNavView.TitleAddressInteractive {

    private FragmentOrderWaySpreadBinding binding;
    private OrderBean orderBean;
    public DialogCustomClickListener customClickListener;

    public static SOPWaySpreadDialog newInstance(OrderBean orderBean) {
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("params_data", orderBean);

        SOPWaySpreadDialog dialog = new SOPWaySpreadDialog();
        dialog.setArguments(localBundle);
        return dialog;
    }


    /**
     * The custom listener, if one was set, runs before the dialog is dismissed.
     */
    @Override
    public void custom() {
        if (customClickListener != null) {
            customClickListener.customClick();
        }
        dismiss();
    }

    /**
     * Expand and close both only dismiss, and the hosting screen receives no callback for them.
     */
    @Override
    public void expand() {
        dismiss();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public View getRootView() {
        binding = FragmentOrderWaySpreadBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        orderBean = (OrderBean) getArguments().getSerializable("params_data");
        // The order is bound first, and then this dialog is registered as the target for the
        // view's custom, expand and close actions.
        binding.orderSopTitleLayout.setOrder(orderBean, false);
        binding.orderSopTitleLayout.setTitleAddressInteractive(this);
    }

    public interface DialogCustomClickListener {
        void customClick();
    }

    public void setCustomClickListener(DialogCustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

}
