/*
 * Asks the user to confirm accepting an order, showing its type name and provider price. The order
 * travels in the fragment arguments and is read back in onActivityCreated. Confirm invokes the
 * listener given to show and then dismisses; cancel only dismisses.
 */
package com.drasavan.guide.business.order.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.OrderConfirmDialogLayoutBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AcceptOrderConfirmDialog extends BaseDialogFragment {

    private SimpleOrder order;
    private OrderConfirmDialogLayoutBinding binding;

    public static AcceptOrderConfirmDialog newInstance(SimpleOrder order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_data", order);
        AcceptOrderConfirmDialog fragment = new AcceptOrderConfirmDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderConfirmDialogLayoutBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            order = (SimpleOrder) getArguments().getSerializable("params_data");
        }
        if (order != null) {
            binding.confirmOrdertypeName.setText(order.orderTypeName);
            // The label shows priceProvider divided by 100; without an order both labels keep
            // their inflated text.
            binding.confirmOrderPrice.setText(String.valueOf(order.priceProvider / 100L));
        }
        // The listener is checked at click time, so one set after showing still counts; without
        // one, confirm just dismisses.
        binding.confirmAcceptOrder.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        binding.cancelAcceptOrder.setOnClickListener(view -> dismiss());
    }

    public interface OrderConfirmListener {
        void onConfirm();
    }

    private OrderConfirmListener listener;

    /**
     * The listener is a plain field, not part of the arguments, so a dialog rebuilt from saved
     * state has none.
     */
    public void show(@NonNull FragmentManager manager, OrderConfirmListener listener) {
        super.show(manager);
        this.listener = listener;
    }
}
