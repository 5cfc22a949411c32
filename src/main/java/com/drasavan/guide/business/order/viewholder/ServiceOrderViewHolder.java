/*
 * Binds one service order to the header views of an order list row. setBaseOrderInfo is the only
 * public entry point. It fills the type title, service date, weekday, car model and city line
 * itself. It then picks between a free-text custom block (orderType 6) and a nested list of
 * service points (every other type), and last calls the private setters for extras, tag,
 * passengers, channel notes and agency remarks. Views that can be hidden are set to VISIBLE or
 * GONE on every bind, because a recycled holder keeps whatever the previous order left in them.
 */
package com.drasavan.guide.business.order.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.business.order.adapter.AdditionalInfoAdapter;
import com.drasavan.guide.business.order.adapter.PoiItemAdapter;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.ServiceOrderListItemBinding;

public class ServiceOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public; this class itself only writes to views under orderListItemHeader.
     */
    public ServiceOrderListItemBinding binding;

    public ServiceOrderViewHolder(@NonNull ServiceOrderListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A fresh layout manager and AdditionalInfoAdapter are attached on each bind with extras, so
     * no rows from a previously bound order remain.
     */
    private void setAdditionalInfo(SimpleOrder simpleOrder) {
        if (!simpleOrder.isEmptyAdditional()) {
            binding.orderListItemHeader.orderListItemServiceLayout.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemServiceLayout.setLayoutManager(new LinearLayoutManager(binding.orderListItemHeader.orderListItemServiceLayout.getContext()));
            binding.orderListItemHeader.orderListItemServiceLayout.setAdapter(new AdditionalInfoAdapter(simpleOrder.additionalRspList));
        } else {
            binding.orderListItemHeader.orderListItemServiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The text is set first so the view can lay it out; the height check is deferred with post
     * because getHeight is only meaningful after that layout pass.
     */
    private void setCustomInfo(OrderActionCallback callback, SimpleOrder simpleOrder) {
        binding.orderListItemHeader.orderListCustomContent.setText(simpleOrder.quoteText);
        try {
            binding.orderListItemHeader.orderListCustomContent.post(() -> {
                int lineHeight = binding.orderListItemHeader.orderListCustomContent.getLineHeight();
                // Collapse threshold is two and a half lines plus UIUtils.dip2px(18). For example,
                // with a 40px line height and dip2px returning 54, the limit is 154px, so text
                // measuring 160px is clamped to three lines and the expand control and its shadow
                // appear.
                if (binding.orderListItemHeader.orderListCustomContent.getHeight() > lineHeight * 2.5 + UIUtils.dip2px(18.0F)) {
                    binding.orderListItemHeader.orderListCustomContent.setMaxLines(3);
                    binding.orderListItemHeader.orderListCustomContent.setText(simpleOrder.quoteText);
                    binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.VISIBLE);
                    binding.orderListItemHeader.orderListCustomExpandShaow.setVisibility(View.VISIBLE);
                    // The expand tap does not unfold the text in place; it hands the whole order
                    // to the callback, and does nothing when no callback was given.
                    binding.orderListItemHeader.orderListCustomExpand.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.showCustomOrderContent(simpleOrder);
                        }
                    });
                } else {
                    binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.GONE);
                    binding.orderListItemHeader.orderListCustomExpandShaow.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the label and the content when agencyRemark is null or empty; otherwise shows a
     * trimmed single-paragraph preview.
     */
    private void setCustomRemarkContent(OrderActionCallback callback, SimpleOrder order) {

        if (TextUtils.isEmpty(order.agencyRemark)) {
            binding.orderListItemHeader.orderListItemRemarkContent.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListItemRemarkLabel.setVisibility(View.GONE);
        } else {
            binding.orderListItemHeader.orderListItemRemarkContent.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemRemarkLabel.setVisibility(View.VISIBLE);
            // Newlines are removed only from the displayed preview; the expand interceptor below
            // passes the untouched agencyRemark, line breaks included, to the callback.
            String agencyRemark = order.agencyRemark.replace("\n", "");
            binding.orderListItemHeader.orderListItemRemarkContent.setText(agencyRemark);
            binding.orderListItemHeader.orderListItemRemarkContent.setTrimMode(1);
            binding.orderListItemHeader.orderListItemRemarkContent.setTrimLength(36);
            binding.orderListItemHeader.orderListItemRemarkContent.setExpandInterceptor(() -> {
                if (callback != null) {
                    callback.showMoreSpecicalContent(order.agencyRemark);
                }
            });
        }
    }

    private void setPassangerInfo(SimpleOrder order) {
        // Each count appears only when positive, each followed by a separator; the label is hidden
        // when all three are zero or negative.
        if (order.adultNum > 0 || order.childNum > 0 || order.luggageNum > 0) {
            binding.orderListItemHeader.orderListItemPassangerInfo.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (order.adultNum > 0) {
                sb.append(order.adultNum).append("成人，");
            }
            if (order.childNum > 0) {
                sb.append(order.childNum).append("儿童，");
            }
            if (order.luggageNum > 0) {
                sb.append(order.luggageNum).append("行李,");
            }
            // Removes the trailing separator. For example, adultNum 2, childNum 1, luggageNum 0
            // builds "2成人，1儿童，" and ends as "2成人，1儿童".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            binding.orderListItemHeader.orderListItemPassangerInfo.setText(sb.toString());

        } else {
            binding.orderListItemHeader.orderListItemPassangerInfo.setVisibility(View.GONE);
        }
    }

    /**
     * A new vertical layout manager and PoiItemAdapter are created on every bind, so point rows
     * never carry over from an earlier order.
     */
    private void setPoiList(OrderActionCallback callback, SimpleOrder simpleOrder) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.orderListItemHeader.orderListItemPoiLayout.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.orderListItemHeader.orderListItemPoiLayout.setLayoutManager(linearLayoutManager);
        // The adapter also receives the callback and the order itself, not only the point list.
        PoiItemAdapter adapter = new PoiItemAdapter(simpleOrder.poiDataList, false);
        adapter.setOrderActionCallback(callback);
        adapter.setSimpleOrder(simpleOrder);
        binding.orderListItemHeader.orderListItemPoiLayout.setAdapter(adapter);
    }

    /**
     * Same pattern as setCustomRemarkContent, but for specialInstructions: newline-free preview on
     * screen, original text with newlines sent to showMoreSpecicalContent.
     */
    private void setSpecialChannelContent(OrderActionCallback callback, SimpleOrder order) {
        if (TextUtils.isEmpty(order.specialInstructions)) {
            binding.orderListItemHeader.orderListItemChannelContent.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListItemChannelLabel.setVisibility(View.GONE);
        } else {
            binding.orderListItemHeader.orderListItemChannelContent.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemChannelLabel.setVisibility(View.VISIBLE);
            String specialInstructions = order.specialInstructions.replace("\n", "");
            binding.orderListItemHeader.orderListItemChannelContent.setText(specialInstructions);
            binding.orderListItemHeader.orderListItemChannelContent.setTrimMode(1);
            binding.orderListItemHeader.orderListItemChannelContent.setTrimLength(36);
            binding.orderListItemHeader.orderListItemChannelContent.setExpandInterceptor(() -> {
                if (callback != null) {
                    callback.showMoreSpecicalContent(order.specialInstructions);
                }
            });
        }
    }

    private void setTagViews(SimpleOrder simpleOrder) {
        if (!DataUtils.isEmptyList(simpleOrder.tagInfoVoList)) {
            binding.orderListItemHeader.orderListItemTag.setVisibility(View.VISIBLE);
            // Only the first tag's name is shown; any further tags in the list are ignored.
            binding.orderListItemHeader.orderListItemTag.setText(simpleOrder.tagInfoVoList.get(0).tagName);

        } else {
            binding.orderListItemHeader.orderListItemTag.setVisibility(View.GONE);
        }
    }

    /**
     * Callers bind a row through this one method. The custom block or the point list is set up
     * before the extras, divider, tag, passenger, channel and remark sections.
     */
    public void setBaseOrderInfo(OrderActionCallback callback, SimpleOrder simpleOrder) {
        if (simpleOrder.orderType == 6) {
            // For example, orderTypeName "X" with customDays 3 gives "X·3天".
            binding.orderListItemHeader.orderListItemType.setText(simpleOrder.orderTypeName + "·" + simpleOrder.customDays + "天");
        } else if (simpleOrder.orderType == 4) {
            String productName = simpleOrder.orderTypeName;
            // Without journeyData the title is the bare type name, with no day count.
            if (simpleOrder.journeyData != null) {
                productName = simpleOrder.orderTypeName + "·" + simpleOrder.journeyData.totalDay + "天";
            }
            binding.orderListItemHeader.orderListItemType.setText(productName);
        } else {
            binding.orderListItemHeader.orderListItemType.setText(simpleOrder.orderTypeName);
        }

        binding.orderListItemHeader.orderListItemServiceTime.setText(DateUtils.getCommonFormatTimeStrWithoutWeek(simpleOrder.serviceTime));
        binding.orderListItemHeader.orderListItemServiceWeekday.setText(DateUtils.getWeekDay(simpleOrder.serviceTime));
        binding.orderListItemHeader.orderListItemServiceCartype.setText(simpleOrder.serviceCarModelName);
        // The bracketed straddle-city suffix is only appended for orderType 4; other types show
        // the service city alone.
        String priceStraddleCityName = "";
        if (!TextUtils.isEmpty(simpleOrder.priceStraddleCityName)) {
            priceStraddleCityName = " （" + simpleOrder.priceStraddleCityName + "）";
        }
        if (simpleOrder.orderType == 4) {
            if (simpleOrder.journeyData != null && !TextUtils.isEmpty(simpleOrder.journeyData.passCityNames)) {
                try {
                    // For example, passCityNames "A,B," becomes "A、B、", loses its final "、", and
                    // with priceStraddleCityName "C" is shown as "服务城市：A、B （C）".
                    String passCityNames = simpleOrder.journeyData.passCityNames.replace(",", "、");
                    if (passCityNames.endsWith("、")) {
                        passCityNames = passCityNames.substring(0, passCityNames.length() - 1);
                    }
                    passCityNames += priceStraddleCityName;
                    binding.orderListItemHeader.orderListServiceCity.setText("服务城市：" + passCityNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // When there is no journey or no pass-city list, this falls back to
                // serviceCityName plus the same straddle suffix.
                String serviceCityName = simpleOrder.serviceCityName;
                binding.orderListItemHeader.orderListServiceCity.setText("服务城市：" + serviceCityName + priceStraddleCityName);

            }
        } else {
            binding.orderListItemHeader.orderListServiceCity.setText("服务城市：" + simpleOrder.serviceCityName);
        }

        if (simpleOrder.orderType == 6) {
            binding.orderListItemHeader.orderListItemPoiLayout.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListCustomContent.setVisibility(View.VISIBLE);
            // The expand control is shown up front; the posted measurement in setCustomInfo then
            // keeps it or hides it along with its shadow.
            binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.VISIBLE);
            setCustomInfo(callback, simpleOrder);
        } else {
            binding.orderListItemHeader.orderListItemPoiLayout.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListCustomContent.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListCustomExpandShaow.setVisibility(View.GONE);
            // Turning off nested scrolling stops the inner point list from taking scroll gestures
            // away from the outer list.
            binding.orderListItemHeader.orderListItemPoiLayout.setNestedScrollingEnabled(false);
            setPoiList(callback, simpleOrder);
        }

        setAdditionalInfo(simpleOrder);
        // The divider line is shown only while orderStatus is below 8.
        if (simpleOrder.orderStatus < 8) {

            binding.orderListItemHeader.orderListItemLine.setVisibility(View.VISIBLE);
        } else {
            binding.orderListItemHeader.orderListItemLine.setVisibility(View.GONE);
        }
        setTagViews(simpleOrder);
        setPassangerInfo(simpleOrder);
        setSpecialChannelContent(callback, simpleOrder);
        setCustomRemarkContent(callback, simpleOrder);

    }
}
