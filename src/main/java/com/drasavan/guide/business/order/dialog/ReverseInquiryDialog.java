/*
 * Lets the user pick or type a price for an order and hands it back in cents. show stores the
 * order and the listener, and onActivityCreated then runs initViews. initViews builds a two-column
 * grid of preset prices from order.ownPriceList and wires up the text box, the buttons and the
 * rule link. Picking a grid item clears the typed text, and typing a valid price clears the grid
 * selection, so at most one source is active when clickOk reads it.
 */
package com.drasavan.guide.business.order.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.OrderOwnSelectPriceItemBinding;
import com.drasavan.guide.databinding.ReverseInquiryDialogBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReverseInquiryDialog extends BaseDialogFragment {
    private ReverseInquiryDialogBinding binding;

    public SimpleOrder order;

    public OrderSelectPriceListener orderSelectPriceListener;

    public PerverseInquiryAdapter adapter;

    private void initViews() {
        // If order is still null when initViews runs, the dialog closes with an error toast
        // instead of building any views.
        if (order == null) {
            dismiss();
            ToastUtils.show("订单数据异常");
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.reverseInquiryPriceList.setLayoutManager(layoutManager);

        binding.reverseInquiryPriceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 10dp of space on its right and bottom and none on top or left, so
                // the gaps fall between columns and rows.
                outRect.set(0, 0, UIUtils.dip2px(10.0F), UIUtils.dip2px(10.0F));
            }
        });
        // Prices are held in cents, and dividing by 100 gives yuan for this label.
        binding.reverseInquiryPriceTip.setText(order.suggestPriceMarket / 100 + "元");

        adapter = new PerverseInquiryAdapter(order.ownPriceList);
        binding.reverseInquiryPriceList.setAdapter(adapter);

        binding.reverseInquiryPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed value counts only when it is non-empty and does not start with "0", so
                // "0" and "050" are ignored. A valid entry clears the grid selection (-1) and
                // highlights the input box; anything else resets the box to plain grey.
                if (!TextUtils.isEmpty(s) && !(s.toString().startsWith("0"))) {
                    if (adapter != null) {
                        adapter.seletedIndex = -1;
                        adapter.notifyDataSetChanged();
                    }
                    binding.reverseInquiryInputLayout.setBackgroundResource(R.drawable.hbc_common_gray_bg_yellow_line_small_radius_bg);
                } else {
                    binding.reverseInquiryInputLayout.setBackgroundColor(0xfff7f7f7);
                }
            }
        });

        binding.reverseInquiryCancel.setOnClickListener(v -> {
            dismiss();
        });

        binding.reverseInquiryOk.setOnClickListener(v -> {
            clickOk();
        });

        binding.acceptOrderRuleEnterace.setOnClickListener(v -> {
            // Opens the order rule page in the app's web activity through the ARouter path.
            ARouter.getInstance().build("/web/activity")
                    .withString("url", "https://pages.guideapp.example/p/q/orderpk")
                    .navigation();
        });
    }

    public static ReverseInquiryDialog newInstance() {
        return new ReverseInquiryDialog();
    }

    /**
     * Needs either a grid selection or a typed price that does not start with "0". Any non-empty
     * typed price that does not start with "0" takes precedence over the grid selection.
     */
    public void clickOk() {
        // OK does nothing until initViews has built the adapter.
        if (adapter == null) {
            return;
        }
        String price = binding.reverseInquiryPriceInput.getText().toString();
        if (adapter.getSeletedIndex() == -1 && (TextUtils.isEmpty(price) || price.startsWith("0"))) {
            ToastUtils.show("请先选择或输入接单价格");
            return;
        }
        // With no listener, no price is reported, but the dialog still closes.
        if (orderSelectPriceListener != null) {
            if (!TextUtils.isEmpty(price) && !price.startsWith("0")) {
                // the typed price is in yuan, the listener gets cents
                orderSelectPriceListener.onSelectPrice(String.valueOf(Long.parseLong(price) * 100));
            } else {
                // This branch runs when there is no valid typed text, so the grid pick is used. An
                // index past the list end yields an empty string, which shows a toast and keeps
                // the dialog open.
                if (TextUtils.isEmpty(adapter.getSelectedPrice())) {
                    ToastUtils.show("请先选择接单价格");
                    return;
                }
                // Grid entries are already in cents; for example, an entry of 30000 is sent as
                // "30000" and shown in the grid as 300.
                orderSelectPriceListener.onSelectPrice(adapter.getSelectedPrice());
            }
            dismiss();
        }
        dismiss();
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ReverseInquiryDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * This is the only place that supplies the order and the listener. An instance from
     * newInstance alone has both null, so initViews would close it.
     */
    public void show(@NonNull FragmentManager manager, SimpleOrder order, OrderSelectPriceListener orderSelectPriceListener) {
        super.show(manager);
        this.order = order;
        this.orderSelectPriceListener = orderSelectPriceListener;
    }

    /**
     * Receives the chosen price as a decimal string in cents.
     */
    public interface OrderSelectPriceListener {
        public void onSelectPrice(String price);
    }

    /**
     * A non-static inner class, so item clicks can reach the dialog's binding to clear the typed
     * price. It tracks one selected index, with -1 meaning none.
     */
    public class PerverseInquiryAdapter extends RecyclerView.Adapter<OwnPriceItemViewHolder> {

        private int seletedIndex = -1;

        public List<Integer> priceList;

        public PerverseInquiryAdapter(List<Integer> priceList) {
            this.priceList = priceList;
        }

        /**
         * Returns "" when nothing is selected or the index is past the list end; otherwise returns
         * the stored cent value as text.
         */
        private String getSelectedPrice() {
            if (seletedIndex == -1 || seletedIndex >= priceList.size()) {
                return "";
            }
            return String.valueOf(priceList.get(seletedIndex));
        }

        @Override
        public int getItemCount() {
            return priceList == null ? 0 : priceList.size();
        }

        public int getSeletedIndex() {
            return seletedIndex;
        }

        @Override
        public void onBindViewHolder(@NonNull OwnPriceItemViewHolder holder, int position) {
            // Null entries are not written to the cell text. Values show in whole yuan by integer
            // division; for example, 12345 cents shows as 123.
            if (priceList.get(position) != null) {
                holder.binding.orderSelectPriceValue.setText(String.valueOf(priceList.get(position) / 100));
            }

            // A tap clears the typed text first, which runs afterTextChanged with empty text and
            // resets the input background. The whole list is then redrawn so the previous pick
            // loses its highlight.
            holder.itemView.setOnClickListener(v -> {
                seletedIndex = position;
                if (binding.reverseInquiryPriceInput != null) {
                    binding.reverseInquiryPriceInput.setText("");
                }
                notifyDataSetChanged();
            });

            // Both branches set the background and the icon because holders are recycled; without
            // this, a reused cell could keep an earlier selection look.
            if (seletedIndex == position) {
                holder.itemView.setBackgroundResource(R.drawable.hbc_common_gray_bg_yellow_line_small_radius_bg);
                holder.binding.orderSelectPriceIcon.setBackgroundResource(R.drawable.ic_studio_yellow_select);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.hbc_common_gray_small_radius_bg);
                holder.binding.orderSelectPriceIcon.setBackgroundResource(R.drawable.ic_studio_unselect);
            }
        }

        @NonNull
        @Override
        public OwnPriceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OwnPriceItemViewHolder(OrderOwnSelectPriceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }


    /**
     * Keeps the item binding so onBindViewHolder can reach the price text and the icon directly.
     */
    public static class OwnPriceItemViewHolder extends RecyclerView.ViewHolder {

        private OrderOwnSelectPriceItemBinding binding;

        public OwnPriceItemViewHolder(@NonNull OrderOwnSelectPriceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
