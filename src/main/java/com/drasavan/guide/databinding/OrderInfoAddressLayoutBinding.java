/*
 * Wraps one inflated order_info_address_layout hierarchy and exposes its LinearLayout root plus 38
 * named child views as final fields, so callers can reach each view without their own findViewById
 * calls. Control always ends in bind: both inflate overloads first build the hierarchy from the
 * layout resource, then hand its root to bind. bind looks up every required id in a fixed order
 * and calls the private constructor only after all lookups succeed. If any id is absent, it throws
 * with that id's resource name and never returns a partial object.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

/**
 * Instances are immutable holders of view references and can only come from bind, because the
 * constructor is private. The fields point at the live views inside the hierarchy, so setting text
 * or visibility through them changes what is on screen.
 */
public final class OrderInfoAddressLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fragDaliyOrderRange;
    @NonNull
    public final LinearLayout fragDaliyOrderRangeLayout;
    @NonNull
    public final TextView fragOrderServiceEndTime;
    @NonNull
    public final LinearLayout fragOrderServiceEndTimeLayout;
    @NonNull
    public final TextView fragOrderServiceStartTimeLabel;
    @NonNull
    public final TextView fragOrderWorkItemData;
    @NonNull
    public final TextView fragOrderWorkItemFlight;
    @NonNull
    public final TextView fragOrderWorkItemFlightLabel;
    @NonNull
    public final LinearLayout fragOrderWorkItemFlightLayout;
    @NonNull
    public final TextView fragOrderWorkItemFromHotel;
    @NonNull
    public final TextView fragOrderWorkItemToHotel;
    @NonNull
    public final TextView fragOrderWorkItemWay;
    @NonNull
    public final LinearLayout fragOrderWorkItemWayLayout;
    @NonNull
    public final TextView fragPassangerInfo;
    @NonNull
    public final LinearLayout fragPassangerInfoLayout;
    @NonNull
    public final TextView fragPoaName;
    @NonNull
    public final LinearLayout fragPoaNameLayout;
    @NonNull
    public final TextView fragStayCity;
    @NonNull
    public final LinearLayout fragStayCityLayout;
    @NonNull
    public final LinearLayout orderDailyPoiLayout;
    @NonNull
    public final TextView orderDetailCustomDays;
    @NonNull
    public final TextView orderDetailCustomDaysLabel;
    @NonNull
    public final RelativeLayout orderDetailCustomLayout;
    @NonNull
    public final TextView orderDetailCustomName;
    @NonNull
    public final TextView orderDetailCustomNameLabel;
    @NonNull
    public final TextView orderDetailCustomServiceCityLabel;
    @NonNull
    public final TextView orderDetailCustomServiceCityName;
    @NonNull
    public final TextView orderDetailDestAddress;
    @NonNull
    public final TextView orderDetailDestAddressDetail;
    @NonNull
    public final TextView orderDetailDestAddressLabel;
    @NonNull
    public final RelativeLayout orderDetailDestAddressLayout;
    @NonNull
    public final TextView orderDetailStartAddress;
    @NonNull
    public final TextView orderDetailStartAddressDetail;
    @NonNull
    public final TextView orderDetailStartAddressLabel;
    @NonNull
    public final RelativeLayout orderDetailStartAddressLayout;
    @NonNull
    public final TextView orderNo;
    @NonNull
    public final TextView orderNoCopy;
    @NonNull
    public final TextView orderNoLabel;

    /**
     * The parameter order must match the argument order in bind's single call, because many
     * neighbouring parameters share the type TextView and a swap would still compile. Every
     * argument is non-null, since bind breaks out before this call whenever a lookup returns null.
     */
    private OrderInfoAddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fragDaliyOrderRange, @NonNull LinearLayout fragDaliyOrderRangeLayout, @NonNull TextView fragOrderServiceEndTime, @NonNull LinearLayout fragOrderServiceEndTimeLayout, @NonNull TextView fragOrderServiceStartTimeLabel, @NonNull TextView fragOrderWorkItemData, @NonNull TextView fragOrderWorkItemFlight, @NonNull TextView fragOrderWorkItemFlightLabel, @NonNull LinearLayout fragOrderWorkItemFlightLayout, @NonNull TextView fragOrderWorkItemFromHotel, @NonNull TextView fragOrderWorkItemToHotel, @NonNull TextView fragOrderWorkItemWay, @NonNull LinearLayout fragOrderWorkItemWayLayout, @NonNull TextView fragPassangerInfo, @NonNull LinearLayout fragPassangerInfoLayout, @NonNull TextView fragPoaName, @NonNull LinearLayout fragPoaNameLayout, @NonNull TextView fragStayCity, @NonNull LinearLayout fragStayCityLayout, @NonNull LinearLayout orderDailyPoiLayout, @NonNull TextView orderDetailCustomDays, @NonNull TextView orderDetailCustomDaysLabel, @NonNull RelativeLayout orderDetailCustomLayout, @NonNull TextView orderDetailCustomName, @NonNull TextView orderDetailCustomNameLabel, @NonNull TextView orderDetailCustomServiceCityLabel, @NonNull TextView orderDetailCustomServiceCityName, @NonNull TextView orderDetailDestAddress, @NonNull TextView orderDetailDestAddressDetail, @NonNull TextView orderDetailDestAddressLabel, @NonNull RelativeLayout orderDetailDestAddressLayout, @NonNull TextView orderDetailStartAddress, @NonNull TextView orderDetailStartAddressDetail, @NonNull TextView orderDetailStartAddressLabel, @NonNull RelativeLayout orderDetailStartAddressLayout, @NonNull TextView orderNo, @NonNull TextView orderNoCopy, @NonNull TextView orderNoLabel) {
        // A plain field-by-field copy. No view is looked up, checked or changed here.
        this.rootView = rootView;
        this.fragDaliyOrderRange = fragDaliyOrderRange;
        this.fragDaliyOrderRangeLayout = fragDaliyOrderRangeLayout;
        this.fragOrderServiceEndTime = fragOrderServiceEndTime;
        this.fragOrderServiceEndTimeLayout = fragOrderServiceEndTimeLayout;
        this.fragOrderServiceStartTimeLabel = fragOrderServiceStartTimeLabel;
        this.fragOrderWorkItemData = fragOrderWorkItemData;
        this.fragOrderWorkItemFlight = fragOrderWorkItemFlight;
        this.fragOrderWorkItemFlightLabel = fragOrderWorkItemFlightLabel;
        this.fragOrderWorkItemFlightLayout = fragOrderWorkItemFlightLayout;
        this.fragOrderWorkItemFromHotel = fragOrderWorkItemFromHotel;
        this.fragOrderWorkItemToHotel = fragOrderWorkItemToHotel;
        this.fragOrderWorkItemWay = fragOrderWorkItemWay;
        this.fragOrderWorkItemWayLayout = fragOrderWorkItemWayLayout;
        this.fragPassangerInfo = fragPassangerInfo;
        this.fragPassangerInfoLayout = fragPassangerInfoLayout;
        this.fragPoaName = fragPoaName;
        this.fragPoaNameLayout = fragPoaNameLayout;
        this.fragStayCity = fragStayCity;
        this.fragStayCityLayout = fragStayCityLayout;
        this.orderDailyPoiLayout = orderDailyPoiLayout;
        this.orderDetailCustomDays = orderDetailCustomDays;
        this.orderDetailCustomDaysLabel = orderDetailCustomDaysLabel;
        this.orderDetailCustomLayout = orderDetailCustomLayout;
        this.orderDetailCustomName = orderDetailCustomName;
        this.orderDetailCustomNameLabel = orderDetailCustomNameLabel;
        this.orderDetailCustomServiceCityLabel = orderDetailCustomServiceCityLabel;
        this.orderDetailCustomServiceCityName = orderDetailCustomServiceCityName;
        this.orderDetailDestAddress = orderDetailDestAddress;
        this.orderDetailDestAddressDetail = orderDetailDestAddressDetail;
        this.orderDetailDestAddressLabel = orderDetailDestAddressLabel;
        this.orderDetailDestAddressLayout = orderDetailDestAddressLayout;
        this.orderDetailStartAddress = orderDetailStartAddress;
        this.orderDetailStartAddressDetail = orderDetailStartAddressDetail;
        this.orderDetailStartAddressLabel = orderDetailStartAddressLabel;
        this.orderDetailStartAddressLayout = orderDetailStartAddressLayout;
        this.orderNo = orderNo;
        this.orderNoCopy = orderNoCopy;
        this.orderNoLabel = orderNoLabel;
    }

    /**
     * Meets the ViewBinding contract by returning the same LinearLayout that bind received. Code
     * that sets this binding as a screen's content should pass this root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no parent, LayoutInflater cannot resolve the root
     * element's layout_* attributes, so the returned root carries no parent-specific LayoutParams
     * until something adds it to a container.
     */
    @NonNull
    public static OrderInfoAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, it supplies the LayoutParams for the inflated root even when
     * attachToParent is false. This lets adapters and similar callers inflate the view with
     * correct sizing and add it later themselves.
     */
    @NonNull
    public static OrderInfoAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and handles attaching itself below. That way the
        // value given to bind is the inflated root itself, not the parent that an attaching
        // inflate would return.
        View root = inflater.inflate(R.layout.order_info_address_layout, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The root is appended after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every required view comes from the freshly inflated hierarchy, so a missing id here
        // means the layout resource and this class disagree.
        return bind(root);
    }

    /**
     * Accepts any view, but the view must be a LinearLayout because of the cast at the end. It
     * must also contain every id listed below, either on itself or on a descendant.
     */
    @NonNull
    public static OrderInfoAddressLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the error path after the block can still read the
        // last id that was tried.
        int id;
        // Any break here skips the return and falls through to the error path after the block. The
        // block therefore has only two outcomes: a complete binding, or an exception naming the
        // first failing id.
        missingId: {
            // Lookups run in this fixed order, and the first missing id wins. If both
            // frag_poa_name and order_no were absent, only frag_poa_name would be reported.
            id = R.id.frag_daliy_order_range;
            // findViewById searches rootView and its descendants. Because the result is assigned
            // to a TextView variable, a view with this id of another type raises
            // ClassCastException here rather than the missing-view exception.
            TextView fragDaliyOrderRange = rootView.findViewById(id);
            if (fragDaliyOrderRange == null) {
                break missingId;
            }

            // Each step reassigns id before the lookup, so at a break the variable always holds
            // exactly the id that just failed.
            id = R.id.frag_daliy_order_range_layout;
            LinearLayout fragDaliyOrderRangeLayout = rootView.findViewById(id);
            if (fragDaliyOrderRangeLayout == null) {
                break missingId;
            }

            id = R.id.frag_order_service_end_time;
            TextView fragOrderServiceEndTime = rootView.findViewById(id);
            if (fragOrderServiceEndTime == null) {
                break missingId;
            }

            id = R.id.frag_order_service_end_time_layout;
            LinearLayout fragOrderServiceEndTimeLayout = rootView.findViewById(id);
            if (fragOrderServiceEndTimeLayout == null) {
                break missingId;
            }

            id = R.id.frag_order_service_start_time_label;
            TextView fragOrderServiceStartTimeLabel = rootView.findViewById(id);
            if (fragOrderServiceStartTimeLabel == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_data;
            TextView fragOrderWorkItemData = rootView.findViewById(id);
            if (fragOrderWorkItemData == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_flight;
            TextView fragOrderWorkItemFlight = rootView.findViewById(id);
            if (fragOrderWorkItemFlight == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_flight_label;
            TextView fragOrderWorkItemFlightLabel = rootView.findViewById(id);
            if (fragOrderWorkItemFlightLabel == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_flight_layout;
            LinearLayout fragOrderWorkItemFlightLayout = rootView.findViewById(id);
            if (fragOrderWorkItemFlightLayout == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_from_hotel;
            TextView fragOrderWorkItemFromHotel = rootView.findViewById(id);
            if (fragOrderWorkItemFromHotel == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_to_hotel;
            TextView fragOrderWorkItemToHotel = rootView.findViewById(id);
            if (fragOrderWorkItemToHotel == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_way;
            TextView fragOrderWorkItemWay = rootView.findViewById(id);
            if (fragOrderWorkItemWay == null) {
                break missingId;
            }

            id = R.id.frag_order_work_item_way_layout;
            LinearLayout fragOrderWorkItemWayLayout = rootView.findViewById(id);
            if (fragOrderWorkItemWayLayout == null) {
                break missingId;
            }

            // The id spelling must match the resource exactly. Renaming it in the layout without
            // updating this lookup makes every bind call throw.
            id = R.id.frag_passanger_info;
            TextView fragPassangerInfo = rootView.findViewById(id);
            if (fragPassangerInfo == null) {
                break missingId;
            }

            id = R.id.frag_passanger_info_layout;
            LinearLayout fragPassangerInfoLayout = rootView.findViewById(id);
            if (fragPassangerInfoLayout == null) {
                break missingId;
            }

            id = R.id.frag_poa_name;
            TextView fragPoaName = rootView.findViewById(id);
            if (fragPoaName == null) {
                break missingId;
            }

            id = R.id.frag_poa_name_layout;
            LinearLayout fragPoaNameLayout = rootView.findViewById(id);
            if (fragPoaNameLayout == null) {
                break missingId;
            }

            id = R.id.frag_stay_city;
            TextView fragStayCity = rootView.findViewById(id);
            if (fragStayCity == null) {
                break missingId;
            }

            id = R.id.frag_stay_city_layout;
            LinearLayout fragStayCityLayout = rootView.findViewById(id);
            if (fragStayCityLayout == null) {
                break missingId;
            }

            // This view, like the other layout-typed lookups, must be a LinearLayout in the
            // resource. Changing its element type in XML requires changing this variable's type as
            // well.
            id = R.id.order_daily_poi_layout;
            LinearLayout orderDailyPoiLayout = rootView.findViewById(id);
            if (orderDailyPoiLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_days;
            TextView orderDetailCustomDays = rootView.findViewById(id);
            if (orderDetailCustomDays == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_days_label;
            TextView orderDetailCustomDaysLabel = rootView.findViewById(id);
            if (orderDetailCustomDaysLabel == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_layout;
            // One of three RelativeLayout lookups, alongside the two at
            // order_detail_dest_address_layout and order_detail_start_address_layout. Those ids
            // must be RelativeLayout elements, or the cast fails.
            RelativeLayout orderDetailCustomLayout = rootView.findViewById(id);
            if (orderDetailCustomLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_name;
            TextView orderDetailCustomName = rootView.findViewById(id);
            if (orderDetailCustomName == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_name_label;
            TextView orderDetailCustomNameLabel = rootView.findViewById(id);
            if (orderDetailCustomNameLabel == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_service_city_label;
            TextView orderDetailCustomServiceCityLabel = rootView.findViewById(id);
            if (orderDetailCustomServiceCityLabel == null) {
                break missingId;
            }

            id = R.id.order_detail_custom_service_city_name;
            TextView orderDetailCustomServiceCityName = rootView.findViewById(id);
            if (orderDetailCustomServiceCityName == null) {
                break missingId;
            }

            id = R.id.order_detail_dest_address;
            TextView orderDetailDestAddress = rootView.findViewById(id);
            if (orderDetailDestAddress == null) {
                break missingId;
            }

            id = R.id.order_detail_dest_address_detail;
            TextView orderDetailDestAddressDetail = rootView.findViewById(id);
            if (orderDetailDestAddressDetail == null) {
                break missingId;
            }

            id = R.id.order_detail_dest_address_label;
            TextView orderDetailDestAddressLabel = rootView.findViewById(id);
            if (orderDetailDestAddressLabel == null) {
                break missingId;
            }

            id = R.id.order_detail_dest_address_layout;
            RelativeLayout orderDetailDestAddressLayout = rootView.findViewById(id);
            if (orderDetailDestAddressLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_start_address;
            TextView orderDetailStartAddress = rootView.findViewById(id);
            if (orderDetailStartAddress == null) {
                break missingId;
            }

            id = R.id.order_detail_start_address_detail;
            TextView orderDetailStartAddressDetail = rootView.findViewById(id);
            if (orderDetailStartAddressDetail == null) {
                break missingId;
            }

            id = R.id.order_detail_start_address_label;
            TextView orderDetailStartAddressLabel = rootView.findViewById(id);
            if (orderDetailStartAddressLabel == null) {
                break missingId;
            }

            id = R.id.order_detail_start_address_layout;
            RelativeLayout orderDetailStartAddressLayout = rootView.findViewById(id);
            if (orderDetailStartAddressLayout == null) {
                break missingId;
            }

            // The last three lookups cover the order_no group. Because they come last, a missing
            // order_no is reported only after every earlier id has been found.
            id = R.id.order_no;
            TextView orderNo = rootView.findViewById(id);
            if (orderNo == null) {
                break missingId;
            }

            id = R.id.order_no_copy;
            TextView orderNoCopy = rootView.findViewById(id);
            if (orderNoCopy == null) {
                break missingId;
            }

            id = R.id.order_no_label;
            TextView orderNoLabel = rootView.findViewById(id);
            if (orderNoLabel == null) {
                break missingId;
            }

            // Reached only when all 38 lookups returned non-null. The cast of rootView to
            // LinearLayout happens here, after the lookups, so a wrongly typed root with every
            // child present fails with ClassCastException at this point.
            return new OrderInfoAddressLayoutBinding((LinearLayout) rootView, fragDaliyOrderRange,
                    fragDaliyOrderRangeLayout, fragOrderServiceEndTime, fragOrderServiceEndTimeLayout,
                    fragOrderServiceStartTimeLabel, fragOrderWorkItemData, fragOrderWorkItemFlight,
                    fragOrderWorkItemFlightLabel, fragOrderWorkItemFlightLayout, fragOrderWorkItemFromHotel,
                    fragOrderWorkItemToHotel, fragOrderWorkItemWay, fragOrderWorkItemWayLayout, fragPassangerInfo,
                    fragPassangerInfoLayout, fragPoaName, fragPoaNameLayout, fragStayCity, fragStayCityLayout,
                    orderDailyPoiLayout, orderDetailCustomDays, orderDetailCustomDaysLabel, orderDetailCustomLayout,
                    orderDetailCustomName, orderDetailCustomNameLabel, orderDetailCustomServiceCityLabel,
                    orderDetailCustomServiceCityName, orderDetailDestAddress, orderDetailDestAddressDetail,
                    orderDetailDestAddressLabel, orderDetailDestAddressLayout, orderDetailStartAddress,
                    orderDetailStartAddressDetail, orderDetailStartAddressLabel, orderDetailStartAddressLayout,
                    orderNo, orderNoCopy, orderNoLabel);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // order_detail_custom_days were absent, every earlier step would pass, id would hold
        // R.id.order_detail_custom_days, the break would land here, and getResourceName would
        // return a name in package:id/order_detail_custom_days form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that name, for example "Missing required view
        // with ID: " followed by the resource name. Neither inflate overload catches it, so it
        // reaches their callers unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
