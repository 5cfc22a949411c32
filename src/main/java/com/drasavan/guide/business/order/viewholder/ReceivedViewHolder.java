/*
 * Fills the header of a received-order card from a SimpleOrder. setBaseOrderInfo is the entry
 * point. It sets the type, time, car and city text, then runs the helpers that show or hide each
 * optional section. Type 6 orders show the free-form quote text in place of the point-of-interest
 * list. Each helper also resets visibility in its empty branch so a recycled view shows no stale
 * content. Taps on expand controls and list items go to the given OrderActionCallback, which may
 * be null.
 */
package com.drasavan.guide.business.order.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.business.order.adapter.AdditionalInfoAdapter;
import com.drasavan.guide.business.order.adapter.PoiItemAdapter;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.ReceiverOrderListItemBinding;

public class ReceivedViewHolder extends RecyclerView.ViewHolder {
    public ReceiverOrderListItemBinding binding;

    public ReceivedViewHolder(ReceiverOrderListItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    /**
     * The height is read inside post() because the view has no measured size until layout has run.
     */
    private void setCustomInfo(OrderActionCallback orderActionCallback, SimpleOrder simpleOrder) {
        binding.orderListItemHeader.orderListCustomContent.setText(simpleOrder.quoteText);
        try {
            binding.orderListItemHeader.orderListCustomContent.post(() -> {
                // Text taller than about 2.5 lines is cut to three lines and gets an expand button
                int customContentLineHeight = binding.orderListItemHeader.orderListCustomContent.getLineHeight();
                double contentHeight = binding.orderListItemHeader.orderListCustomContent.getHeight();
                // For example, with a line height of 40 px and 18 dp equal to 36 px, the limit is
                // 136 px. Four lines at 160 px go over it, so the text is capped at three lines
                // with the expand button shown. Three lines at 120 px stay full and the button is
                // hidden.
                double maxHeight = customContentLineHeight * 2.5 + UIUtils.dip2px(18.0F);
                if (contentHeight > maxHeight) {
                    binding.orderListItemHeader.orderListCustomContent.setMaxLines(3);
                    binding.orderListItemHeader.orderListCustomContent.setText(simpleOrder.quoteText);
                    binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.VISIBLE);
                    binding.orderListItemHeader.orderListCustomExpandShaow.setVisibility(View.VISIBLE);
                    binding.orderListItemHeader.orderListCustomExpand.setOnClickListener(v -> {
                        if (orderActionCallback != null) {
                            orderActionCallback.showCustomOrderContent(simpleOrder);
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
     * A new layout manager and adapter are built on every bind, so the nested list always reflects
     * the current order.
     */
    private void setPoiList(OrderActionCallback orderActionCallback, SimpleOrder simpleOrder) {
        LinearLayoutManager layout = new LinearLayoutManager(binding.orderListItemHeader.orderListItemPoiLayout.getContext());
        layout.setOrientation(RecyclerView.VERTICAL);
        binding.orderListItemHeader.orderListItemPoiLayout.setLayoutManager(layout);
        PoiItemAdapter poiItemAdapter = new PoiItemAdapter(simpleOrder.poiDataList, false);
        poiItemAdapter.setOrderActionCallback(orderActionCallback);
        poiItemAdapter.setSimpleOrder(simpleOrder);
        binding.orderListItemHeader.orderListItemPoiLayout.setAdapter(poiItemAdapter);
    }

    /**
     * The row is hidden when all three counts are zero or negative. Otherwise only the positive
     * counts are appended, each with a trailing separator.
     */
    private void setPassangerInfo(SimpleOrder simpleOrder) {
        if (simpleOrder.adultNum <= 0 && simpleOrder.childNum <= 0 && simpleOrder.luggageNum <= 0) {
            binding.orderListItemHeader.orderListItemPassangerInfo.setVisibility(View.GONE);
        } else {
            binding.orderListItemHeader.orderListItemPassangerInfo.setVisibility(View.VISIBLE);
            StringBuilder passangerInfo = new StringBuilder();
            if (simpleOrder.adultNum > 0) {
                passangerInfo.append(simpleOrder.adultNum).append("成人，");
            }
            if (simpleOrder.childNum > 0) {
                passangerInfo.append(simpleOrder.childNum).append("儿童，");
            }
            if (simpleOrder.luggageNum > 0) {
                passangerInfo.append(simpleOrder.luggageNum).append("行李,");
            }
            // Drops the separator after the last part. For example, adultNum 2 and luggageNum 1
            // give the adult part, then the luggage part, with no trailing separator.
            if (passangerInfo.length() > 0) {
                passangerInfo.deleteCharAt(passangerInfo.length() - 1);
            }
            binding.orderListItemHeader.orderListItemPassangerInfo.setText(passangerInfo.toString());
        }
    }

    /**
     * Only the first tag's name is shown, even if there are several.
     */
    private void setTagViews(SimpleOrder simpleOrder) {
        if (!DataUtils.isEmptyList(simpleOrder.tagInfoVoList)) {
            binding.orderListItemHeader.orderListItemTag.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemTag.setText(simpleOrder.tagInfoVoList.get(0).tagName);
        } else {
            binding.orderListItemHeader.orderListItemTag.setVisibility(View.GONE);
        }
    }

    private void setAdditionalInfo(SimpleOrder simpleOrder) {

        if (!simpleOrder.isEmptyAdditional()) {
            binding.orderListItemHeader.orderListItemServiceLayout.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemServiceLayout.setLayoutManager(new LinearLayoutManager(binding.orderListItemHeader.orderListItemServiceLayout.getContext()));
            AdditionalInfoAdapter adapter = new AdditionalInfoAdapter(simpleOrder.additionalRspList);
            binding.orderListItemHeader.orderListItemServiceLayout.setAdapter(adapter);
        } else {
            binding.orderListItemHeader.orderListItemServiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Line breaks are removed from the text shown in the card, but the expand callback gets the
     * original text with its line breaks kept.
     */
    private void setSpecialChannelContent(OrderActionCallback orderActionCallback, SimpleOrder simpleOrder) {
        if (TextUtils.isEmpty(simpleOrder.specialInstructions)) {
            binding.orderListItemHeader.orderListItemChannelContent.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListItemChannelLabel.setVisibility(View.GONE);
        } else {
            binding.orderListItemHeader.orderListItemChannelContent.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemChannelLabel.setVisibility(View.VISIBLE);
            String noEnterText = simpleOrder.specialInstructions.replace("\n", "");
            binding.orderListItemHeader.orderListItemChannelContent.setText(noEnterText);
            binding.orderListItemHeader.orderListItemChannelContent.setTrimMode(1);
            binding.orderListItemHeader.orderListItemChannelContent.setTrimLength(36);
            binding.orderListItemHeader.orderListItemChannelContent.setExpandInterceptor(() -> {
                if (orderActionCallback != null) {
                    orderActionCallback.showMoreSpecicalContent(simpleOrder.specialInstructions);
                }
            });
        }
    }

    /**
     * Works like setSpecialChannelContent, but for agencyRemark; both use the same callback method
     * to show the full text.
     */
    private void setCustomRemarkContent(OrderActionCallback orderActionCallback, SimpleOrder simpleOrder) {
        if (TextUtils.isEmpty(simpleOrder.agencyRemark)) {
            binding.orderListItemHeader.orderListItemRemarkContent.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListItemRemarkLabel.setVisibility(View.GONE);
        } else {
            binding.orderListItemHeader.orderListItemRemarkContent.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListItemRemarkLabel.setVisibility(View.VISIBLE);
            String noEnterText = simpleOrder.agencyRemark.replace("\n", "");
            binding.orderListItemHeader.orderListItemRemarkContent.setText(noEnterText);
            binding.orderListItemHeader.orderListItemRemarkContent.setTrimMode(1);
            binding.orderListItemHeader.orderListItemRemarkContent.setTrimLength(36);
            binding.orderListItemHeader.orderListItemRemarkContent.setExpandInterceptor(() -> {
                if (orderActionCallback != null) {
                    orderActionCallback.showMoreSpecicalContent(simpleOrder.agencyRemark);
                }
            });
        }
    }

    /**
     * Type 6 adds customDays to the type name. Type 4 adds the journey's totalDay only when
     * journeyData exists. Other types show the name alone.
     */
    public void setBaseOrderInfo(OrderActionCallback orderActionCallback, SimpleOrder simpleOrder) {
        if (simpleOrder.orderType == 6) {
            binding.orderListItemHeader.orderListItemType.setText(simpleOrder.orderTypeName + "·" + simpleOrder.customDays + "天");
        } else if (simpleOrder.orderType == 4){
            String typeName = simpleOrder.orderTypeName;
            if(simpleOrder.journeyData!=null){
                typeName = typeName + "·" + simpleOrder.journeyData.totalDay + "天";
            }
            binding.orderListItemHeader.orderListItemType.setText(typeName);
        }else{
            binding.orderListItemHeader.orderListItemType.setText(simpleOrder.orderTypeName);
        }
        binding.orderListItemHeader.orderListItemServiceTime.setText(DateUtils.getCommonFormatTimeStrWithoutWeek(simpleOrder.serviceTime));
        binding.orderListItemHeader.orderListItemServiceWeekday.setText(DateUtils.getWeekDay(simpleOrder.serviceTime));
        binding.orderListItemHeader.orderListItemServiceCartype.setText(simpleOrder.serviceCarModelName);
        // The price-straddle city suffix is added only to type 4 city text.
        String span = "";
        if(!TextUtils.isEmpty(simpleOrder.priceStraddleCityName)){
            span = " （"+simpleOrder.priceStraddleCityName+"）";
        }
        if( simpleOrder.orderType==4){
            // Commas in passCityNames become the list separator, and one trailing separator is
            // dropped. For example, "A,B," becomes "A、B", followed by the suffix if there is one.
            if(simpleOrder.journeyData != null && !TextUtils.isEmpty(simpleOrder.journeyData.passCityNames)){
                try {
                    String passCityNamesStr = simpleOrder.journeyData.passCityNames;
                    passCityNamesStr = passCityNamesStr.replace(",","、");
                    if(passCityNamesStr.endsWith("、")){
                        passCityNamesStr = passCityNamesStr.substring(0,passCityNamesStr.length()-1);
                    }
                    passCityNamesStr = passCityNamesStr + span;
                    binding.orderListItemHeader.orderListServiceCity.setText("服务城市："+passCityNamesStr);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                binding.orderListItemHeader.orderListServiceCity.setText("服务城市：" + simpleOrder.serviceCityName+span);
            }
        } else {
            binding.orderListItemHeader.orderListServiceCity.setText("服务城市：" + simpleOrder.serviceCityName);
        }
        // Type 6 cards show the quote block and hide the POI list, while other types do the
        // reverse. The expand button set visible here may still be hidden by setCustomInfo once
        // the text is measured.
        if (simpleOrder.orderType == 6) {
            binding.orderListItemHeader.orderListItemPoiLayout.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListCustomContent.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.VISIBLE);
            setCustomInfo(orderActionCallback, simpleOrder);
        } else {
            binding.orderListItemHeader.orderListItemPoiLayout.setVisibility(View.VISIBLE);
            binding.orderListItemHeader.orderListCustomContent.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListCustomExpand.setVisibility(View.GONE);
            binding.orderListItemHeader.orderListCustomExpandShaow.setVisibility(View.GONE);
            // Nested scrolling is turned off so the inner POI list does not scroll on its own
            // inside the outer order list.
            binding.orderListItemHeader.orderListItemPoiLayout.setNestedScrollingEnabled(false);
            setPoiList(orderActionCallback, simpleOrder);
        }

        setAdditionalInfo(simpleOrder);
        // The divider line is shown only for orderStatus values below 8.
        if(simpleOrder.orderStatus<8){
            binding.orderListItemHeader.orderListItemLine.setVisibility(View.VISIBLE);
        }else{
            binding.orderListItemHeader.orderListItemLine.setVisibility(View.GONE);
        }
        setTagViews(simpleOrder);
        setPassangerInfo(simpleOrder);
        setSpecialChannelContent(orderActionCallback, simpleOrder);
        setCustomRemarkContent(orderActionCallback, simpleOrder);
    }
}
