/*
 * A dialog fragment whose only behavior is closing itself from its cancel button. newInstance
 * stores a list of Journey items as a parcelable list under params_data. onActivityCreated does
 * not read that list back, so the screen shows only what the inflated layout holds.
 */
package com.drasavan.guide.business.order.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.databinding.OrderContatcsDialogBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderContactsDialog extends BaseDialogFragment {
    private OrderContatcsDialogBinding binding;

    public static OrderContactsDialog newInstance(ArrayList<Journey> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("params_data", data);
        OrderContactsDialog fragment = new OrderContactsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderContatcsDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.orderContantsCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Adds nothing to the base show; this dialog takes no listener.
     */
    @Override
    public void show(@NonNull FragmentManager manager) {
        super.show(manager);

    }

    /**
     * Wraps an item view without keeping any child references, so an adapter using it must look up
     * child views from itemView.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
