/*
 * Shows a modal dialog that lists the strings given to newInstance in a two-column grid and asks
 * the user to confirm or decline. The choice is reported through OnSelectListener, and then the
 * dialog dismisses itself. The list travels through the fragment arguments under "params_data" and
 * is read back in onActivityCreated. Callers create the dialog with newInstance and open it with
 * show(manager, listener) so that a listener is present.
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
import com.drasavan.guide.business.order.adapter.OrderServiceCompleteItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.databinding.FragmentOrderServiceCompleteBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SOPServiceCompleteDialog extends BaseDialogFragment implements CCBaseAdpater.OnItemClickListener {

    private FragmentOrderServiceCompleteBinding binding;
    private CCSingleAdpater<String> adapter;

    private OnSelectListener listener;
    private ArrayList<String> mArrayList;

    /**
     * complete is true when the confirm button closed the dialog and false when the decline button
     * did.
     */
    public interface OnSelectListener {
        void onSelect(boolean complete);
    }


    public static SOPServiceCompleteDialog newInstance(ArrayList<String> resultList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("params_data", resultList);

        SOPServiceCompleteDialog dialog = new SOPServiceCompleteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Confirm path. It notifies with true only when a listener is set, and it dismisses in either
     * case.
     */
    public void click() {
        if (listener != null) {
            listener.onSelect(true);
        }
        dismiss();
    }

    /**
     * Decline path. It mirrors click but reports false, so the listener can tell which button
     * closed the dialog.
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
        binding = FragmentOrderServiceCompleteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CCSingleAdpater<String>(getContext(), OrderServiceCompleteItemView.class);

        binding.orderServiceCompleteRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.orderServiceCompleteRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each cell gets 9dp of right spacing and 12dp of bottom spacing, converted to
                // pixels. Left and top stay zero, so gaps appear only after and below each item.
                outRect.set(0, 0, UIUtils.dip2px(9),  UIUtils.dip2px(12));
            }
        });
        binding.orderServiceCompleteRv.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // Reads back the list stored by newInstance. A null list leaves the grid empty rather than
        // failing.
        mArrayList = getArguments().getStringArrayList("params_data");
        if (mArrayList != null) {
            adapter.addData(mArrayList);
        }

        binding.orderServiceCompleteConfirm.setOnClickListener(v -> click());
        binding.orderServiceCompleteNo.setOnClickListener(v -> close());
    }

    /**
     * The listener is stored after the base show call. It is read only in click and close, which
     * run from later button taps.
     */
    public void show(@NonNull FragmentManager manager, OnSelectListener listener) {
        super.show(manager);
        this.listener = listener;
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {

    }
}
