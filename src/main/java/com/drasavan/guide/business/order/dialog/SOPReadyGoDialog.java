/*
 * Asks the user to confirm readiness while showing a two-column grid of strings, and reports yes
 * or no to an OnSelectListener. newInstance stores the strings under params_data.
 * onActivityCreated builds the grid, loads the strings, and wires confirm to click and decline to
 * close. click reports true and close reports false, each then dismissing the dialog, and the
 * listener comes through show(manager, listener).
 */
package com.drasavan.guide.business.order.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.widget.list.adapter.CCBaseAdpater;
import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.business.order.adapter.OrderReadyGoItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.databinding.FragmentOrderReadyGoBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SOPReadyGoDialog extends BaseDialogFragment implements CCBaseAdpater.OnItemClickListener {

    private FragmentOrderReadyGoBinding binding;

    private OnSelectListener listener;

    private CCSingleAdpater<String> adapter;
    private ArrayList<String> mArrayList;

    public static SOPReadyGoDialog newInstance(ArrayList<String> data) {
        Bundle args = new Bundle();
        args.putStringArrayList("params_data", data);
        SOPReadyGoDialog fragment = new SOPReadyGoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can be called directly as well as from the confirm button; without a listener it only closes
     * the dialog.
     */
    public void click() {
        if (listener != null) {
            listener.onSelect(true);
        }
        dismiss();
    }

    /**
     * Mirrors click but reports false.
     */
    public void close() {
        if (listener != null) {
            listener.onSelect(false);
        }
        dismiss();
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOrderReadyGoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CCSingleAdpater<>(getContext(), OrderReadyGoItemView.class);
        binding.orderPrepareRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.orderPrepareRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 9dp to the right and 12dp below each cell and leaves the top and left
                // flush, so the horizontal and vertical gaps differ.
                outRect.set(0, 0, UIUtils.dip2px(9.0F), UIUtils.dip2px(12.0F));
            }
        });
        binding.orderPrepareRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        ArrayList<String> mArrayList = bundle.getStringArrayList("params_data");
        this.mArrayList = mArrayList;
        // With no list, the grid stays empty and orderPrepareSub2 is hidden. An empty but non-null
        // list still leaves that view visible.
        if (mArrayList != null) {
            adapter.addData(mArrayList);
        } else {
            binding.orderPrepareSub2.setVisibility(View.GONE);
        }

        binding.orderPrepareConfirm.setOnClickListener(v -> {
            click();
        });

        binding.orderPrepareNo.setOnClickListener(v -> {
            close();
        });
    }

    /**
     * Grid items are display only: taps do nothing and do not affect what click or close report.
     */
    @Override
    public void onItemClick(View view, int position, Object itemData) {

    }

    /**
     * The listener is stored after the base show. Only click and close in this class read it, so
     * closing the dialog any other way reports nothing from here.
     */
    public void show(@NonNull FragmentManager manager, OnSelectListener listener) {
        super.show(manager);
        this.listener = listener;

    }

    /**
     * true means the user confirmed and false means the user declined.
     */
    public interface OnSelectListener {
        public void onSelect(boolean target);
    }
}
