/*
 * Renders an order's SOP steps as a vertical timeline in a RecyclerView, one row per SOP entry
 * from the list given to the constructor. onBindViewHolder fills the texts and chooses between the
 * action button and the result text from the step's recordStatus, isCurrentNode and sopType.
 * updateSopStatus then colours the node and texts, and updateDashLine trims the connector lines at
 * both ends. The order bean passed to setOrderBean is shared state read during binding: it decides
 * whether the result text appears on recorded steps and, through isNotSelfService, whether an
 * admin sees the action button. A tap on the action button hands the bound SOP to the
 * SopActionListener.
 */
package com.drasavan.guide.business.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.SopOrderBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.OrderSopItemLayoutBinding;

import java.util.List;

public class SopListAdapter extends RecyclerView.Adapter<SopListAdapter.SopItemViewHolder> {

    /**
     * Holds the generated binding so binding code reaches row views directly.
     */
    public static class SopItemViewHolder extends RecyclerView.ViewHolder {
        private OrderSopItemLayoutBinding binding;

        public SopItemViewHolder(@NonNull OrderSopItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the SOP whose action button was tapped; the adapter calls it only when a listener
     * was supplied.
     */
    public interface SopActionListener {
        void sopAction(SopOrderBean.SOP sop);
    }

    /**
     * Set only through setOrderBean and may stay null; binding treats null as unknown, hiding
     * result text on recorded steps and letting the action button show.
     */
    private SopOrderBean orderBean;
    private List<SopOrderBean.SOP> sops;
    private SopActionListener actionListener;
    /**
     * Text colours as ARGB ints: the NO_SERVICE values go to steps not yet recorded or still
     * current, HAD_SERVICE_COLOR to recorded steps that are no longer current and to most result
     * text.
     */
    private final int NO_SERVICE_COLOR = 0xff121212;
    private final int HAD_SERVICE_COLOR = 0xffcccccc;
    private final int NO_SERVICE_ADD_COLOR = 0xff666666;

    public SopListAdapter(List<SopOrderBean.SOP> sops, SopActionListener actionListener) {
        this.sops = sops;
        this.actionListener = actionListener;
    }

    /**
     * True only when all of these hold: the user has the admin role, a user id is stored, an order
     * bean is set, and that id differs from the order's serviceProviderId. It is false for
     * non-admins, so they always see the action button on a current, unrecorded step whose type is
     * not 5; admins see it only on orders they serve themselves.
     */
    private boolean isNotSelfService() {
        if (!UserRole.hasAdmin()) {
            return false;
        }
        if (UserLocal.getUserId() == null) {
            return false;
        }
        if (orderBean == null) {
            return false;
        }
        return !UserLocal.getUserId().equals(orderBean.serviceProviderId);
    }

    /**
     * The top line is hidden on the first row and the bottom line on the last, so the timeline
     * starts and ends at a node. With three steps, row 0 hides its top line, row 2 hides its
     * bottom line and row 1 shows both; a single step hides both. Both branches set visibility
     * because rows are recycled.
     */
    private void updateDashLine(SopItemViewHolder sopItemViewHolder, int position) {
        if (position == 0) {
            sopItemViewHolder.binding.orderSopItemTopDashLine.setVisibility(View.INVISIBLE);
        } else {
            sopItemViewHolder.binding.orderSopItemTopDashLine.setVisibility(View.VISIBLE);
        }
        if (position == sops.size() - 1) {
            sopItemViewHolder.binding.orderSopItemDashLine.setVisibility(View.INVISIBLE);
        } else {
            sopItemViewHolder.binding.orderSopItemDashLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A step counts as done when recordStatus is nonzero and it is not the current node; every
     * other step, including a recorded current one, gets the active node and the darker colours.
     */
    private void updateSopStatus(SopItemViewHolder sopItemViewHolder, SopOrderBean.SOP sop) {
        // 更新状态及节点颜色
        if (sop.recordStatus != 0 && !sop.isCurrentNode) {
            sopItemViewHolder.binding.orderSopNode.setBackgroundResource(R.drawable.order_gray_node_bg);
            sopItemViewHolder.binding.orderSopStatusName.setTextColor(HAD_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopStatusDesc.setTextColor(HAD_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopAddtionalLabel.setTextColor(HAD_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopAddtionalPrice.setTextColor(HAD_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopFlightDesc.setTextColor(HAD_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopFlightNo.setTextColor(HAD_SERVICE_COLOR);
        } else {
            sopItemViewHolder.binding.orderSopNode.setBackgroundResource(R.drawable.order_end_node_bg);
            sopItemViewHolder.binding.orderSopStatusName.setTextColor(NO_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopStatusDesc.setTextColor(NO_SERVICE_COLOR);
            sopItemViewHolder.binding.orderSopAddtionalLabel.setTextColor(NO_SERVICE_ADD_COLOR);
            sopItemViewHolder.binding.orderSopAddtionalPrice.setTextColor(0xffff553d);
            sopItemViewHolder.binding.orderSopFlightDesc.setTextColor(NO_SERVICE_ADD_COLOR);
            sopItemViewHolder.binding.orderSopFlightNo.setTextColor(NO_SERVICE_ADD_COLOR);

        }
        // The result text is highlighted only while a type 5 step is current and unrecorded, the
        // same case in which onBindViewHolder shows the waiting text.
        if (sop.sopType == 5 && sop.isCurrentNode && sop.recordStatus == 0) {
            // 确认节点并且待客人确认
            sopItemViewHolder.binding.orderSopResult.setTextColor(0xffec924a);
        } else {
            sopItemViewHolder.binding.orderSopResult.setTextColor(HAD_SERVICE_COLOR);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can exist before data arrives.
        return sops == null ? 0 : sops.size();
    }

    /**
     * Only stores the bean; rows already bound keep their old state until they are bound again, so
     * it should be set before the rows are refreshed.
     */
    public void setOrderBean(SopOrderBean orderBean) {
        this.orderBean = orderBean;
    }

    @Override
    public void onBindViewHolder(@NonNull SopItemViewHolder sopItemViewHolder, int position) {
        // Every view touched below is set in each branch, shown or hidden, because a recycled
        // holder keeps whatever the previous row left on it.
        SopOrderBean.SOP sop = sops.get(position);
        sopItemViewHolder.binding.orderSopStatusName.setText(sop.sopTypeName);
        sopItemViewHolder.binding.orderSopStatusDesc.setText(sop.sopExplain);
        if (TextUtils.isEmpty(sop.flightNo)) {
            sopItemViewHolder.binding.orderSopFlightNo.setVisibility(View.GONE);
        } else {
            sopItemViewHolder.binding.orderSopFlightNo.setVisibility(View.VISIBLE);
            sopItemViewHolder.binding.orderSopFlightNo.setText(sop.flightNo);
        }
        if (TextUtils.isEmpty(sop.flightArriveTime)) {
            sopItemViewHolder.binding.orderSopFlightDesc.setVisibility(View.GONE);
        } else {
            sopItemViewHolder.binding.orderSopFlightDesc.setVisibility(View.VISIBLE);
            sopItemViewHolder.binding.orderSopFlightDesc.setText(sop.flightArriveTime);
        }
        // An unrecorded current step whose type is not 5 gets the action button (subject to
        // isNotSelfService) and no result text; type 5 gets a fixed waiting text instead.
        // Unrecorded non-current steps show neither. Recorded steps never show the button; their
        // result from getSopResult appears only when an order bean is set and its orderStatus is
        // not 10.
        if (sop.recordStatus == 0) {
            if (sop.isCurrentNode) {
                if (sop.sopType != 5) {
                    if (isNotSelfService()) {
                        sopItemViewHolder.binding.orderSopActionBtn.setVisibility(View.GONE);
                    } else {
                        sopItemViewHolder.binding.orderSopActionBtn.setVisibility(View.VISIBLE);
                    }
                    sopItemViewHolder.binding.orderSopResult.setVisibility(View.GONE);
                    sopItemViewHolder.binding.orderSopActionBtn.setText(SopOrderBean.getSopActionName(sop.sopType));
                    // The lambda captures this row's sop, so each bind through this branch gives
                    // the recycled holder a listener for the current step.
                    sopItemViewHolder.binding.orderSopActionBtn.setOnClickListener(view -> {
                        if (actionListener != null) {
                            actionListener.sopAction(sop);
                        }
                    });
                } else {
                    sopItemViewHolder.binding.orderSopActionBtn.setVisibility(View.GONE);
                    sopItemViewHolder.binding.orderSopResult.setVisibility(View.VISIBLE);
                    sopItemViewHolder.binding.orderSopResult.setText("客人确认中…");
                }
            } else {
                sopItemViewHolder.binding.orderSopResult.setVisibility(View.GONE);
                sopItemViewHolder.binding.orderSopActionBtn.setVisibility(View.GONE);
            }
        } else {
            sopItemViewHolder.binding.orderSopActionBtn.setVisibility(View.GONE);
            if (orderBean == null) {
                sopItemViewHolder.binding.orderSopResult.setVisibility(View.GONE);
            } else if (orderBean.orderStatus != 10) {
                sopItemViewHolder.binding.orderSopResult.setVisibility(View.VISIBLE);
                sopItemViewHolder.binding.orderSopResult.setText(SopOrderBean.getSopResult(sop));
            } else {
                sopItemViewHolder.binding.orderSopResult.setVisibility(View.GONE);
            }
        }

        // The reward label needs a non-empty description, and the price beside it also needs a
        // nonzero reward. Admins see the reward divided by 100 after ¥; other users see a fixed
        // text instead of the amount.
        if (!TextUtils.isEmpty(sop.sopServiceRewardDesc)) {
            sopItemViewHolder.binding.orderSopAddtionalLabel.setVisibility(View.VISIBLE);
            sopItemViewHolder.binding.orderSopAddtionalLabel.setText(sop.sopServiceRewardDesc);
            if (sop.sopServiceReward != 0) {
                sopItemViewHolder.binding.orderSopAddtionalPrice.setVisibility(View.VISIBLE);
                if (UserRole.hasAdmin()) {
                    sopItemViewHolder.binding.orderSopAddtionalPrice.setText("¥" + sop.sopServiceReward / 100);
                } else {
                    sopItemViewHolder.binding.orderSopAddtionalPrice.setText("影响收入");
                }
            } else {
                sopItemViewHolder.binding.orderSopAddtionalPrice.setVisibility(View.GONE);
            }
        } else {
            sopItemViewHolder.binding.orderSopAddtionalLabel.setVisibility(View.GONE);
            sopItemViewHolder.binding.orderSopAddtionalPrice.setVisibility(View.GONE);
        }

        // 更新状态及节点颜色
        updateSopStatus(sopItemViewHolder, sop);
        // Colours are applied last and to views whether or not they are visible, so a view shown
        // on a later bind already carries the right colour.
        updateDashLine(sopItemViewHolder, position);
    }


    @NonNull
    @Override
    public SopItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        return new SopItemViewHolder(OrderSopItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
