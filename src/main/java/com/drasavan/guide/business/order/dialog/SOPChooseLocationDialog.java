/*
 * Shows a list of Journey items, lets the user mark one, and on confirm hands the marked item to
 * an OnSelectListener. newInstance stores the list as parcelables under params_data.
 * onActivityCreated builds the adapter, loads the list and wires up the buttons. onItemClick
 * records the tapped position and tells the adapter to highlight it, and the listener arrives
 * through show(manager, listener).
 */
package com.drasavan.guide.business.order.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garravex.mobile.widget.list.adapter.CCBaseAdpater;
import com.drasavan.guide.business.order.adapter.ChooseLocationAdapter;
import com.drasavan.guide.business.order.adapter.ChooseLocationItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.databinding.FragmentChooseLocationBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SOPChooseLocationDialog extends BaseDialogFragment implements CCBaseAdpater.OnItemClickListener {

    private FragmentChooseLocationBinding binding;

    private OnSelectListener listener;

    private ChooseLocationAdapter<Journey> adapter;
    private ArrayList<Journey> mArrayList;
    /**
     * Index of the marked item. It starts at 0, so confirming without a tap picks the first entry
     * when the list is not empty.
     */
    private int pos;

    public static SOPChooseLocationDialog newInstance(ArrayList<Journey> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("params_data", data);
        SOPChooseLocationDialog fragment = new SOPChooseLocationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChooseLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ChooseLocationAdapter<>(getContext(), ChooseLocationItemView.class);
        binding.chooseLocationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.chooseLocationRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        // The arguments are read without a null check, so the dialog must be created through
        // newInstance.
        ArrayList<Journey> mArrayList = bundle.getParcelableArrayList("params_data");
        this.mArrayList = mArrayList;
        if (mArrayList != null) {
            adapter.addData(mArrayList);
        }

        binding.chooseLocationButton.setOnClickListener(v -> {
            // The selection is sent only when a listener, a list and an in-range position all
            // exist, and the dialog closes in every case. For example, an empty list gives 0 < 0,
            // which is false, so nothing is sent.
            if (listener != null && mArrayList != null && pos < mArrayList.size()) {
                listener.onSelect(mArrayList.get(pos));
            }
            dismiss();
        });

        binding.chooseLocationCancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        pos = position;
        // The adapter's own copy of the position drives the highlight, and notifyDataSetChanged
        // redraws every row so the earlier pick is cleared.
        adapter.setPos(position);
        adapter.notifyDataSetChanged();
    }

    public void show(@NonNull FragmentManager manager, OnSelectListener listener) {
        super.show(manager);
        this.listener = listener;

    }

    public interface OnSelectListener {
        public void onSelect(Journey target);
    }
}
