/*
 * Lets the user pick a studio member in a three-column grid and assign an order to that member's
 * provider id. onActivityCreated reads the order id from the arguments, creates the view model,
 * builds the grid adapter over the shared studioMembers list and then requests the members; their
 * LiveData result either fills that list or shows the empty-state texts. The confirm button runs
 * allocateOrder, which validates the choice before allocate sends the request. A successful result
 * shows a toast, posts a RequestOrderCountEvent, calls the callback given to show and dismisses.
 */
package com.drasavan.guide.business.order.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.business.order.adapter.OrderAllocateMemberAdapter;
import com.drasavan.guide.business.order.viewmodel.AllocateOrderViewModel;
import com.drasavan.guide.composite.event.RequestOrderCountEvent;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.studio.StudioMember;
import com.drasavan.guide.data.bean.studio.StudioMemberListEntity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.AllocateOrderPanelBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AllocateOrderDialog extends BaseDialogFragment {

    private AllocateOrderPanelBinding binding;
    public String orderId;
    /**
     * The same list instance is handed to the adapter, so members appear by adding to this list
     * and notifying the adapter.
     */
    private ArrayList<StudioMember> studioMembers = new ArrayList<>();
    public OrderAllocateMemberAdapter mAdapter;
    public AllocateOrderViewModel viewModel;
    public AllocateOrderCallback callback;

    /**
     * Rechecks the order id and the selected member before sending the request. The observer
     * reacts to whatever the returned LiveData emits and is bound to this dialog's lifecycle, so
     * it ends when the dialog is destroyed.
     */
    private void allocate() {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToast("订单号不能为空");
            return;
        }
        StudioMember studioMember = mAdapter.getSelectStudioMember();
        if (studioMember == null) {
            ToastUtils.showToast("请选选择要分配的司机");
            return;
        }
        viewModel.allcateOrder(orderId, studioMember.providerId, this).observe(this, resultBean -> {
            ToastUtils.showToast("分配成功");
            EventBus.getDefault().post(new RequestOrderCountEvent());
            if (callback != null) {
                callback.allocated();
            }
            dismiss();
        });
    }

    /**
     * With no members loaded, the button only closes the dialog; with members but no selection (a
     * negative index), it asks the user to choose.
     */
    private void allocateOrder() {
        if (studioMembers.size() == 0) {
            dismiss();
            return;
        }
        if (mAdapter == null) {
            return;

        }
        int index = mAdapter.getSeletedIndex();
        if (index < 0) {
            ToastUtils.showToast("请选选择要分配的司机");
        } else {
            allocate();
        }
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.orderAllocateMemberList.setLayoutManager(layoutManager);
        binding.orderAllocateMemberList.addItemDecoration(new RecyclerView.ItemDecoration() {


            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // Must run before requestMembers, because that method's observer notifies this adapter.
        mAdapter = new OrderAllocateMemberAdapter(studioMembers);
        binding.orderAllocateMemberList.setAdapter(mAdapter);
    }

    public static AllocateOrderDialog newInstance(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_data", orderId);
        AllocateOrderDialog fragment = new AllocateOrderDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AllocateOrderPanelBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    private void requestMembers() {
        // A null response or an empty member list hides the label and grid and shows the empty
        // texts; otherwise members are appended to the shared list and the grid is shown.
        viewModel.getAllocateMemberList(UserLocal.getUserId(), orderId).observe(this, (StudioMemberListEntity studioMemberListEntity) -> {
            if (studioMemberListEntity == null || DataUtils.isEmptyList(studioMemberListEntity.studioMembers)) {
                binding.orderAllocateMemberLabel.setVisibility(View.GONE);
                binding.orderAllocateMemberList.setVisibility(View.GONE);
                binding.orderAllocateEmptyTitle.setVisibility(View.VISIBLE);
                binding.orderAllocateEmptySubTitle.setVisibility(View.VISIBLE);
            } else {
                studioMembers.addAll(studioMemberListEntity.studioMembers);
                mAdapter.notifyDataSetChanged();
                binding.orderAllocateMemberLabel.setVisibility(View.VISIBLE);
                binding.orderAllocateMemberList.setVisibility(View.VISIBLE);
                binding.orderAllocateEmptyTitle.setVisibility(View.GONE);
                binding.orderAllocateEmptySubTitle.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("params_data");
        }
        // Scoped to this dialog, so the view model lives in the dialog's own store.
        viewModel = new ViewModelProvider(this).get(AllocateOrderViewModel.class);
        binding.orderAllocateSureBtn.setOnClickListener(view -> {
            allocateOrder();
        });
        initViews();
        requestMembers();
    }

    /**
     * The callback is set after show and is not saved in the arguments; it is read only when an
     * allocation succeeds.
     */
    public void show(@NonNull FragmentManager manager, AllocateOrderCallback callback) {
        super.show(manager);
        this.callback = callback;
    }

    public interface AllocateOrderCallback {
        void allocated();
    }
}
