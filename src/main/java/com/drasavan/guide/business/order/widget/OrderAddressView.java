/*
 * Fills the travel-information block of an order detail screen from an OrderBean, and lets the
 * user copy the order number or open an address in a map app. setOrderData stores the order in
 * mOrder and then runs a fixed series of private setters. Each setter shows or hides one row of
 * the inflated binding, depending on the order type and which fields are filled. The start and
 * destination setters put a MapNavTag on the address views when a current location is known. A tap
 * on one of those views reads the tag back in showMap and hands it to the static handleMapNavInfo,
 * which either offers the installed map apps in a dialog or copies the address.
 */
package com.drasavan.guide.business.order.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.CenterAlignImageSpan;
import com.drasavan.guide.common.widget.HbcDialog;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.LocationTools;
import com.drasavan.guide.core.utils.MapUtils;
import com.drasavan.guide.data.bean.JourneyVo;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderInfoAddressLayoutBinding;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 行程详情：出行信息
 *
 */

public class OrderAddressView extends BaseOrderView {

    /**
     * Last order passed to setOrderData. Every private setter reads it, so they must only run
     * after it is assigned. It stays null until the first non-null order arrives, which is why
     * copyNo checks it.
     */
    public OrderBean mOrder;
    private OrderInfoAddressLayoutBinding binding;

    public OrderAddressView(Context context) {
        this(context, null);
    }

    public OrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view.
        binding = OrderInfoAddressLayoutBinding.inflate(LayoutInflater.from(context),this, false);
        addView(binding.getRoot());

        // All four address views share showMap, but a view only reacts if one of the address
        // setters has put a MapNavTag on it.
        binding.orderNoCopy.setOnClickListener(v -> copyNo());
        binding.orderDetailStartAddress.setOnClickListener(v -> showMap(binding.orderDetailStartAddress));
        binding.orderDetailStartAddressDetail.setOnClickListener(v -> showMap(binding.orderDetailStartAddressDetail));
        binding.orderDetailDestAddress.setOnClickListener(v -> showMap(binding.orderDetailDestAddress));
        binding.orderDetailDestAddressDetail.setOnClickListener(v -> showMap(binding.orderDetailDestAddressDetail));
    }

    /**
     * Decides between navigation and copying. With no installed-package list or no destination
     * coordinates, the address is copied at once. Otherwise a cancellable dialog is built, and it
     * is shown only if at least one supported map app was found; if none was found, the address is
     * copied as well.
     */
    public static void handleMapNavInfo(final MapNavTag mapNavTag, Context activity) {
        final List<String> mapPackages = MapUtils.getInstalledPackageNames(activity);
        // 没有地点信息，或者没有原地图则
        if (mapPackages == null
                || TextUtils.isEmpty(mapNavTag.endPoint)
                || mapNavTag.endPoint.equals(",")) {
            // An endPoint of just "," has a separator with no coordinates on either side, so it is
            // treated the same as an empty one.
            copyAddressInfo(activity, mapNavTag.address, "地址已复制");

        } else {
            HbcDialog dialog = new HbcDialog(activity);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (prepareDialogItems(activity, mapPackages, dialog, mapNavTag)) {
                dialog.show();
            } else {
                // Reached when the dialog would hold only the copy item; the dialog is dropped
                // without being shown.
                copyAddressInfo(activity, mapNavTag.address, "地址已复制");
            }
        }
    }

    public static void copyAddressInfo(Context context, String address) {
        copyAddressInfo(context, address, "");
    }

    /**
     * Puts the address on the system clipboard as plain text labelled addressInfo, then shows tips
     * as a toast. When tips is null or empty, the default 复制成功 is shown instead, which is always
     * the case for the two-argument overload.
     */
    public static void copyAddressInfo(Context context, String address, String tips) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("addressInfo", address);
        cmb.setPrimaryClip(mClipData);

        if (TextUtils.isEmpty(tips)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies the current order number and does nothing before an order has been set.
     */
    private void copyNo() {
        if (mOrder == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("orderNo", mOrder.orderNo);
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the dialog. The copy item always comes first, followed by one item per detected map
     * app in the fixed order Google, Baidu, Gaode, Waze, KaKao. Each navigation item passes the
     * tag's startPoint and endPoint to the matching MapUtils call. Returns true only if at least
     * one map item was added, so the caller can tell a dialog that holds nothing but the copy item
     * apart.
     */
    public static boolean prepareDialogItems(final Context context, final List<String> mapPackages, HbcDialog alertDialog, final MapNavTag mapNavTag) {
        alertDialog.addItem("复制详细地址", () -> copyAddressInfo(context, mapNavTag.address));

        boolean hasMapApp = false;
        // 根据 有无原地图，来 打开对应的List
        if (MapUtils.hasGoogleMap(mapPackages)) {
            alertDialog.addItem("使用Google地图导航", () -> MapUtils.goGooglePoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasMapApp = true;
        }

        if (MapUtils.hasBaiduMap(mapPackages)) {
            alertDialog.addItem("使用百度地图导航", () -> MapUtils.goBaiduPoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasMapApp = true;
        }

        if (MapUtils.hasGaodeMap(mapPackages)) {
            alertDialog.addItem("使用高德地图导航", () -> MapUtils.goGaodePoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasMapApp = true;
        }

        if (MapUtils.hasWazeMap(mapPackages)) {
            alertDialog.addItem("使用WAZE地图导航", () -> MapUtils.goWazePoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasMapApp = true;
        }

        if (MapUtils.hasKaKaoMap(mapPackages)) {
            alertDialog.addItem("使用KaKao地图导航", () -> MapUtils.goKakaoMapPoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasMapApp = true;
        }
        return hasMapApp;
    }

    /**
     * Draws the map icon over the last character of address using a centred image span. Callers
     * append two spaces, so for "Room 5  " (length 8) the span covers index 7 and the icon sits
     * one space after the text.
     */
    private void setComplexAddress(TextView view, String address) {
        SpannableString spannableString = new SpannableString(address);
        Drawable drawable = ApplicationBase.getAppContext().getResources().getDrawable(R.mipmap.details_map_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(centerAlignImageSpan, address.length() - 1, address.length(), 1);
        view.setText(spannableString);
    }

    /**
     * The custom-quote rows appear only for orderType 6. The day count is shown with the 天 suffix,
     * so 3 becomes 3天.
     */
    private void setCustomInfo() {
        if (mOrder.orderType == 6) {
            binding.orderDetailCustomLayout.setVisibility(View.VISIBLE);

            binding.orderDetailCustomName.setText(mOrder.quoteName);
            binding.orderDetailCustomServiceCityName.setText(mOrder.serviceCityName);
            binding.orderDetailCustomDays.setText(mOrder.customDays + "天");

        } else {
            binding.orderDetailCustomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the expected distance for orders that isCommonOrder accepts. It treats
     * serviceDistanceExpect as metres and converts it to kilometres with two decimals, so 1500
     * becomes 1.50km.
     */
    private void flushWaySize() {
        if (mOrder.isCommonOrder()) {
            binding.fragOrderWorkItemWayLayout.setVisibility(View.VISIBLE);
            try {
                binding.fragOrderWorkItemWay.setText(new DecimalFormat("0.00").format(mOrder.serviceDistanceExpect/ 1000d) + "km");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.fragOrderWorkItemWayLayout.setVisibility(View.GONE);
        }
    }

    /**  如果存在 接/送机信息 则 显示 */
    private void setFlightInfo() {
        if (!TextUtils.isEmpty(mOrder.flightNo)) {
            binding.fragOrderWorkItemFlightLayout.setVisibility(View.VISIBLE);

            // The flight row needs both a flight number and orderType 2 or 1. Any other type hides
            // the row even when a flight number exists, and the two accepted types differ only in
            // the label.
            if (mOrder.orderType == 2) {
                binding.fragOrderWorkItemFlightLabel.setText("送机航班");
                binding.fragOrderWorkItemFlight.setText(mOrder.flightNo);

            } else if (mOrder.orderType == 1) {
                binding.fragOrderWorkItemFlightLabel.setText("接机航班");
                binding.fragOrderWorkItemFlight.setText(mOrder.flightNo);
            } else {
                binding.fragOrderWorkItemFlightLayout.setVisibility(View.GONE);
            }

        } else {
            binding.fragOrderWorkItemFlightLayout.setVisibility(View.GONE);
        }
    }

    /** 包车 下单城市信息 */
    private void setDailyRange() {
        // For orderType 4 the row is first made visible, then hidden again if journeyData or its
        // passCityNames is missing. As a result, only type 4 orders with city names show it.
        if (mOrder.orderType == 4) {
            binding.fragDaliyOrderRangeLayout.setVisibility(View.VISIBLE);

            JourneyVo journeyData = mOrder.journeyData;
            if (journeyData == null // 部分包车的 journeyData 可能会为空
                    || TextUtils.isEmpty(journeyData.passCityNames)) {
                binding.fragDaliyOrderRangeLayout.setVisibility(View.GONE);
            }  else {
                binding.fragDaliyOrderRangeLayout.setVisibility(View.VISIBLE);

                // When present, the straddle city is appended in full-width brackets:
                // passCityNames A,B and straddle C give "A,B （C）".
                String tag = "";
                if (!TextUtils.isEmpty(mOrder.priceStraddleCityName)) {
                    tag = " （" + mOrder.priceStraddleCityName + "）";
                }
                binding.fragDaliyOrderRange.setText(mOrder.journeyData.passCityNames + tag);
            }
        } else {
            binding.fragDaliyOrderRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The text comes from getStayCityInfo; a null or empty result hides the row.
     */
    private void setStayCityInfo() {
        String stayCityInfo = mOrder.getStayCityInfo();
        if (TextUtils.isEmpty(stayCityInfo)) {
            binding.fragStayCityLayout.setVisibility(View.GONE);
        } else {
            binding.fragStayCity.setText(stayCityInfo);
            binding.fragStayCityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The goods-name row is shown only for orderType 5.
     */
    private void setPoaLayout() {
        if (mOrder.orderType == 5) {
            binding.fragPoaNameLayout.setVisibility(View.VISIBLE);
            binding.fragPoaName.setText(mOrder.goodsName);
        } else {
            binding.fragPoaNameLayout.setVisibility(View.GONE);
        }
    }

    private void setOrderNo() {
        binding.orderNo.setText(mOrder.orderNo);
    }

    private void setOrderServiceTimeInfo() {

        // With no serviceTime, neither the time text nor the start label is touched, so both keep
        // whatever they held before.
        if (!TextUtils.isEmpty(mOrder.serviceTime)) {
            binding.fragOrderWorkItemData.setText(DateUtils.getCommonFormatTimeStr(mOrder.serviceTime));

            // For orderType 4 the start is labelled as a departure; for all other types it is
            // labelled as a service time.
            if (mOrder.orderType == 4) {
                binding.fragOrderServiceStartTimeLabel.setText("服务出发");
            } else {
                binding.fragOrderServiceStartTimeLabel.setText("服务时间");
            }

        }

        // 如果是日包车 并且 有 结束时间
        if (mOrder.orderType == 4 && !TextUtils.isEmpty(mOrder.serviceEndTime)) {
            binding.fragOrderServiceEndTimeLayout.setVisibility(View.VISIBLE);
            binding.fragOrderServiceEndTime.setText(DateUtils.getCommonFormatTimeStr(mOrder.serviceEndTime));

        } else {
            binding.fragOrderServiceEndTimeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a summary from the positive counts only, each part ending with a full-width comma.
     * When all three counts are zero or negative, the row is hidden.
     */
    private void setPassangerInfo() {
        if (mOrder.adultNum > 0 || mOrder.childNum > 0 || mOrder.luggageNum > 0) {
            binding.fragPassangerInfoLayout.setVisibility(View.VISIBLE);

            StringBuilder nameBuilders = new StringBuilder();
            if (mOrder.adultNum > 0) {
                nameBuilders.append(mOrder.adultNum + "成人，");
            }
            if (mOrder.childNum > 0) {
                nameBuilders.append(mOrder.childNum + "儿童，");

            }
            if (mOrder.luggageNum > 0) {
                nameBuilders.append(mOrder.luggageNum + "行李，");
            }

            if (nameBuilders.length() > 0) {
                // Drops the trailing separator, so "2成人，3行李，" becomes "2成人，3行李".
                nameBuilders.deleteCharAt(nameBuilders.length() - 1);
            }
            binding.fragPassangerInfo.setText(nameBuilders.toString());
        } else {
            binding.fragPassangerInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 起点信息
     */
    private void setOrderStartAddress(int orderType) {
        // The start address, its label and the optional detail are shown when serviceStartAddress
        // is non-empty; otherwise the whole layout is hidden.
        if (!TextUtils.isEmpty(mOrder.serviceStartAddress)) {
            binding.orderDetailStartAddressLayout.setVisibility(View.VISIBLE);

            if (orderType == 1) {
                // 接机 起点，没有酒店
                binding.orderDetailStartAddressLabel.setText("接机地址");
                // The from-hotel row is hidden for type 1 and left as it is for other types.
                binding.fragOrderWorkItemFromHotel.setVisibility(View.GONE);
            } else if (orderType == 1) {
                binding.orderDetailStartAddressLabel.setText("上车地点");
            } else {
                binding.orderDetailStartAddressLabel.setText("上车地址");
            }

            binding.orderDetailStartAddress.setText(mOrder.serviceStartAddress);
            // cacheAddress is the text later copied to the clipboard: the address, then a comma
            // and the detail when there is one, as in "Main St 1,Room 5".
            String cacheAddress = mOrder.serviceStartAddress;

            // 如果存在起点门牌号则显示
            if (!TextUtils.isEmpty(mOrder.serviceStartAddressDetail)) {
                binding.orderDetailStartAddressDetail.setVisibility(View.VISIBLE);
                String detail = mOrder.serviceStartAddressDetail + "  ";
                setComplexAddress(binding.orderDetailStartAddressDetail, detail);
                cacheAddress = cacheAddress + "," + mOrder.serviceStartAddressDetail;
            } else {
                binding.orderDetailStartAddressDetail.setVisibility(View.GONE);
            }

            MapNavTag mapNavTag = new MapNavTag();
            mapNavTag.address = cacheAddress;
            // Navigation uses the current device location as its start point. Without a location
            // no tag is set, and taps on these views then do nothing in showMap.
            Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();
            if (location != null) {
                mapNavTag.startPoint = getStartPoint(location);
                // serviceStartPoint is passed unchanged to the map app as the destination.
                mapNavTag.endPoint = mOrder.serviceStartPoint;

                binding.orderDetailStartAddress.setTag(mapNavTag);
                // The detail line gets the tag whenever it is visible, i.e. whenever it has text.
                if (binding.orderDetailStartAddressDetail.getVisibility() == View.VISIBLE) {
                    binding.orderDetailStartAddressDetail.setTag(mapNavTag);
                }

            }

        } else {
            binding.orderDetailStartAddressLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 终点信息
     */
    private void setOrderDestAddress(int orderType) {
        // Hidden when there is no destination or when orderType is 4; the method then returns
        // before any label or tag is built.
        if (TextUtils.isEmpty(mOrder.serviceDestAddress) || orderType == 4) {
            binding.orderDetailDestAddressLayout.setVisibility(View.GONE);
            return;
        }

        binding.orderDetailDestAddressLayout.setVisibility(View.VISIBLE);

        if (orderType == 2) {
            binding.orderDetailDestAddressLabel.setText("送达机场");
            // 送机 终点，没有酒店
            binding.fragOrderWorkItemToHotel.setVisibility(View.GONE);
        } else {
            binding.orderDetailDestAddressLabel.setText("送达地址");
        }

        binding.orderDetailDestAddress.setText(mOrder.serviceDestAddress);
        String cacheAddress = mOrder.serviceDestAddress;

        if (!TextUtils.isEmpty(mOrder.serviceDestAddressDetail)) {
            binding.orderDetailDestAddressDetail.setVisibility(View.VISIBLE);
            String detail = mOrder.serviceDestAddressDetail + "  ";
            setComplexAddress(binding.orderDetailDestAddressDetail, detail);
            // Builds the clipboard text by the same rule as the start address: address, comma,
            // detail.
            cacheAddress = cacheAddress + "," + mOrder.serviceDestAddressDetail;
        } else {
            binding.orderDetailDestAddressDetail.setVisibility(View.GONE);
        }

        // As with the start address, the tag is attached only when a current location exists, and
        // it is put on the detail view only when that view is visible.
        Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();
        if (location != null) {
            MapNavTag mapNavTag = new MapNavTag();

            mapNavTag.address = cacheAddress;
            mapNavTag.startPoint = getStartPoint(location);
            mapNavTag.endPoint = mOrder.serviceDestPoint;

            binding.orderDetailDestAddress.setTag(mapNavTag);
            if (binding.orderDetailDestAddressDetail.getVisibility() == View.VISIBLE) {
                binding.orderDetailDestAddressDetail.setTag(mapNavTag);
            }
        }


    }

    /**
     * Formats the location as "longitude,latitude", longitude first, so 116.4 and 39.9 give
     * "116.4,39.9". Returns an empty string for a null location.
     */
    private String getStartPoint(Location location) {
        String startPoint = "";
        if (location != null) {
            try {
                startPoint = location.getLongitude() + "," + location.getLatitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return startPoint;
    }

    /**
     * 日程安排
     */
    private void setDailyPois() {
        // The daily schedule section is always hidden here, whatever the order.
        binding.orderDailyPoiLayout.setVisibility(GONE);
    }

    /** 获取上或者下车的地址 */
    private void showMap(View anchor) {
        // Ignores views that carry no MapNavTag. This happens when no current location was
        // available, or when a detail view was hidden at the time the tags were set.
        Object tag = anchor.getTag();
        if (tag == null || !(tag instanceof MapNavTag)) {
            return;
        }

        MapNavTag mapNavTag = (MapNavTag) tag;

        handleMapNavInfo(mapNavTag, getContext());
    }

    @Override
    public void setOrderData(OrderBean order) {
        // A null order hides the whole block and leaves mOrder and every row as they were.
        if (order == null) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        mOrder = order;

        // The assignment above must come before these calls, because every setter reads mOrder.
        setCustomInfo();
        setOrderServiceTimeInfo();
        setFlightInfo();

        setDailyRange();
        setPoaLayout();
        setOrderStartAddress(mOrder.orderType);
        setDailyPois();
        setOrderDestAddress(mOrder.orderType);
        flushWaySize();
        setOrderNo();

        setPassangerInfo();

        setStayCityInfo();
    }

    /**
     * Holds what one address view needs for navigation: address is the text to copy, startPoint is
     * the current position as "longitude,latitude", and endPoint is the target point from the
     * order.
     */
    public static class MapNavTag {
        public String address;
        public String endPoint;
        public String startPoint;
    }

}
