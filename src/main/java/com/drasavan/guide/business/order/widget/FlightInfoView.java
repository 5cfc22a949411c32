/*
 * Shows the live flight for an order: carrier and number, a phase label, a reminder banner,
 * departure and arrival details, a colored status icon and an exception notice with a
 * contact-service entry. setOrderData passes the order to resetView, which either hides the widget
 * or fills each section from one flightStatus code. The code's ranges are 1011–1018 before
 * departure, 1021–1025 in flight and 1031–1035 arrived. resetView stores the order number and
 * fillFlightErrorInfo stores the exception text, and onClick reads both when the service line is
 * tapped.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drasavan.guide.R;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.CallUs;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderFlightInfoBinding;
import com.qiyukf.unicorn.api.ProductDetail;

public class FlightInfoView extends BaseOrderView {
    private OrderFlightInfoBinding binding;
    /**
     * Label for the current flight exception, written by fillFlightErrorInfo and used by onClick
     * as the title of the product card sent to customer service.
     */
    private String exceptionInfo;
    /**
     * Order number saved by resetView; onClick sends it as the card description.
     */
    private String orderNum;


    /**
     * Created lazily by initArrRedIcon with its bounds already set, because setCompoundDrawables
     * draws a drawable at its existing bounds.
     */
    private Drawable flightArrRedIcon;

    private Drawable flightArrGreenIcon;


    public FlightInfoView(Context context) {
        this(context, null);
    }

    public FlightInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes the
        // single child of this RelativeLayout.
        binding = OrderFlightInfoBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        // Both reminder icons are loaded up front, so fillRemindTip's own init calls only guard
        // against a null field.
        initArrGreenIcon();
        initArrRedIcon();
        binding.flightGotoServiceLine.setOnClickListener(view -> onClick());
    }


    /**
     * The text is "airport terminal", and either part is skipped when empty, so a missing airport
     * leaves just the terminal.
     */
    private void fillArrFlightInfo(OrderBean.FlightDynamicInfoVo arrFlight) {
        /**
         * 到达机场
         * 到达航站楼
         */
        String flightCityAndTerminal = "";
        if (!TextUtils.isEmpty(arrFlight.flightArrAirport)) {
            flightCityAndTerminal += arrFlight.flightArrAirport + " ";
        }
        if (!TextUtils.isEmpty(arrFlight.flightArrTerminal)) {
            flightCityAndTerminal += arrFlight.flightArrTerminal;
        }
        binding.flightArrCityAndTerminal.setText(flightCityAndTerminal);
        binding.flightArrPlanDatetime.setText("计划 "
                + arrFlight.flightArrtimePlanDate);
        int flightStatus = arrFlight.flightStatus;
        // The arrival range 1011–1025 covers both the not-departed and in-flight phases. For
        // example, 1021 shows the estimated arrival time, while 1031 (arrived) shows the actual
        // one.
        if (flightStatus > 1010 && flightStatus < 1026) {
            binding.flightArrView.setText("预计当地时间");
            binding.flightArrTime.setText(
                    arrFlight.flightArrtimeReadyDate);
        } else {
            binding.flightArrView.setText("实际当地时间");
            binding.flightArrTime.setText(
                    arrFlight.flightArrtimeDate);
        }
    }

    private void fillDepFlightInfo(OrderBean.FlightDynamicInfoVo depFlight) {
        // 起飞机场
        String flightCityAndTerminal = "";
        if (!TextUtils.isEmpty(depFlight.flightDepAirport)) {
            flightCityAndTerminal += depFlight.flightDepAirport + " ";
        }
        if (!TextUtils.isEmpty(depFlight.flightDepTerminal)) {
            flightCityAndTerminal += depFlight.flightDepTerminal;
        }
        binding.flightDepCityAndTerminal.setText(flightCityAndTerminal);
        binding.flightDepPlanDatetime.setText("计划 "
                + depFlight.flightDeptimePlanDate);
        int flightStatus = depFlight.flightStatus;
        // The departure side switches to the actual time as soon as the flight leaves. For
        // example, 1021 shows the actual departure time here but the estimated arrival time above.
        if (flightStatus > 1010 && flightStatus < 1019) {
            binding.flightDepView.setText("预计当地时间");
            binding.flightDepTime.setText(
                    depFlight.flightDeptimeReadyDate);
        } else {
            binding.flightDepView.setText("实际当地时间");
            binding.flightDepTime.setText(
                    depFlight.flightDeptimeDate);
        }
    }

    /**
     * Shows the contact-service block for cancellation, diversion and return codes and records a
     * matching exceptionInfo. Every other code hides the block.
     */
    private void fillFlightErrorInfo(OrderBean.FlightDynamicInfoVo flight) {
        binding.contactServiceLayout.setVisibility(View.VISIBLE);
        switch (flight.flightStatus) {
            // 航班取消
            case 1013:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班取消，请联系客服报备");
                exceptionInfo = "航班取消";
                break;
            // 航班备降
            case 1014:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班备降，请联系客服报备");
                exceptionInfo = "航班备降";
                break;
            // 航班返航
            case 1015:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班返航，请联系客服报备");
                exceptionInfo = "航班返航";
                break;
            // 航班提前取消
            case 1016:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班提前取消，请联系客服报备");
                exceptionInfo = "航班提前取消";
                break;
            // 航班备降取消
            case 1017:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班备降取消，请联系客服报备");
                exceptionInfo = "航班备降取消";
                break;
            // 航班返航取消
            case 1018:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班返航取消，请联系客服报备");
                exceptionInfo = "航班返航取消";
                break;
            // 航班返航起飞
            case 1022:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班返航起飞，请联系客服报备");
                exceptionInfo = "航班返航起飞";
                break;
            // 航班备降起飞
            case 1023:
                binding.contactServiceLayout.setVisibility(View.VISIBLE);
                binding.flightErrorInfo
                        .setText("航班备降起飞，请联系客服报备");
                exceptionInfo = "航班备降起飞";
                break;
            default:
                binding.contactServiceLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The status name text is always set. Color and airplane icon come from the code: orange for
     * 1012 and 1024, red for 1013–1018, 1022 and 1023, and green for 1021, 1025 and 1031–1035.
     * Codes outside the three ranges change only the text.
     */
    private void fillFlightStatusInfo(OrderBean.FlightDynamicInfoVo flight) {
        int flightStatus = flight.flightStatus;
        binding.flightRealStatus.setText(flight.variFlightStatusName);
        if (flightStatus > 1010 && flightStatus < 1019) {
            switch (flightStatus) {
                case 1011:
                    binding.flightRealStatus.setTextColor(0xff4695F2);
                    binding.flightRealStatusImage
                            .setImageResource(R.mipmap.airplane_blue);
                    break;
                case 1012:
                    binding.flightRealStatus.setTextColor(0xffFFA544);
                    binding.flightRealStatusImage
                            .setImageResource(R.mipmap.airplane_orange);
                    break;
                case 1013:
                case 1014:
                case 1015:
                case 1016:
                case 1017:
                case 1018:
                    binding.flightRealStatus.setTextColor(0xffEB544E);
                    binding.flightRealStatusImage
                            .setImageResource(R.mipmap.airplane_red);
                    break;
            }
        } else if (flightStatus > 1020 && flightStatus < 1026) {
            switch (flightStatus) {
                case 1021:
                case 1025:
                    binding.flightRealStatus.setTextColor(0xffA4CA3F);
                    binding.flightRealStatusImage
                            .setImageResource(R.mipmap.airplane_green);
                    break;
                case 1022:
                case 1023:
                    binding.flightRealStatus.setTextColor(0xffEB544E);
                    binding.flightRealStatusImage
                            .setImageResource(R.mipmap.airplane_red);
                    break;
                case 1024:
                    binding.flightRealStatus.setTextColor(0xffFFA544);
                    binding.flightRealStatusImage
                            .setImageResource(R.mipmap.airplane_orange);
                    break;
            }
        } else if (flightStatus > 1030 && flightStatus < 1036) {
            binding.flightRealStatus.setTextColor(0xffA4CA3F);
            binding.flightRealStatusImage
                    .setImageResource(R.mipmap.airplane_green);
        }

    }

    /**
     * An empty tip hides the banner. A non-empty tip is styled by code: 1031–1033 use grey text on
     * the arrival background (1031 with no icon, 1032 with the red arrival icon, 1033 with the
     * green one), and any other code gets white text on the default background.
     */
    private void fillRemindTip(String tip, int flightStatus) {
        if (!TextUtils.isEmpty(tip)) {
            binding.flightReminderView.setVisibility(View.VISIBLE);
            switch (flightStatus) {
                case 1031:
                    // Clearing the drawables matters because the same TextView is reused across
                    // calls and could still carry an icon from an earlier status.
                    binding.flightReminderView.setCompoundDrawables(null, null, null, null);
                    binding.flightReminderView.setBackgroundResource(R.drawable.order_flight_remder_arr_bg);
                    binding.flightReminderView.setTextColor(0xff898989);
                    break;
                case 1032:
                    initArrRedIcon();
                    binding.flightReminderView.setCompoundDrawables(flightArrRedIcon, null, null, null);
                    binding.flightReminderView.setBackgroundResource(R.drawable.order_flight_remder_arr_bg);
                    binding.flightReminderView.setTextColor(0xff898989);
                    break;
                case 1033:
                    initArrGreenIcon();
                    binding.flightReminderView.setCompoundDrawables(flightArrGreenIcon, null, null, null);
                    binding.flightReminderView.setBackgroundResource(R.drawable.order_flight_remder_arr_bg);
                    binding.flightReminderView.setTextColor(0xff898989);
                    break;
                default:
                    binding.flightReminderView.setCompoundDrawables(null, null, null, null);
                    binding.flightReminderView.setCompoundDrawables(null, null, null, null);
                    binding.flightReminderView.setBackgroundResource(R.drawable.order_flight_remder_bg);
                    binding.flightReminderView.setTextColor(0xffFFFFFF);
                    break;
            }
            binding.flightReminderView.setText(tip);
        } else {
            binding.flightReminderView.setVisibility(View.GONE);
        }

    }

    /**
     * The drawable is created only once, from the application context. Its bounds are set to its
     * intrinsic size, because without bounds setCompoundDrawables would show nothing.
     */
    private void initArrGreenIcon() {
        if (flightArrGreenIcon == null) {
            flightArrGreenIcon = ContextCompat.getDrawable(ApplicationBase.getAppContext(), R.mipmap.flight_arrive_green);
            flightArrGreenIcon.setBounds(0, 0, flightArrGreenIcon.getIntrinsicWidth(), flightArrGreenIcon.getIntrinsicHeight());
        }
    }

    private void initArrRedIcon() {
        if (flightArrRedIcon == null) {
            flightArrRedIcon = ContextCompat.getDrawable(ApplicationBase.getAppContext(), R.mipmap.flight_arrive_red);
            flightArrRedIcon.setBounds(0, 0, flightArrRedIcon.getIntrinsicWidth(), flightArrRedIcon.getIntrinsicHeight());
        }
    }

    private void resetView(OrderBean order) {
        // The widget is hidden for a null order, a missing flight block or an orderStatus of 2 or
        // lower. For example, status 2 hides it and status 3 shows it.
        if (order == null
                || order.flightDynamicInfoVo == null || order.orderStatus <= 2) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        orderNum = order.orderNo;
        OrderBean.FlightDynamicInfoVo flight = order.flightDynamicInfoVo;
        /*Start 航班信息*/
        if (!TextUtils.isEmpty(flight.flightCompany)) {
            binding.flightCompany.setText(flight.flightCompany);
            binding.flightCompany.setVisibility(View.VISIBLE);
        } else {
            binding.flightCompany.setVisibility(View.GONE);
        }
        binding.flightNum.setText(flight.flightNo);
        int flightStatus = flight.flightStatus;
        /*航班状态*/
        if (flightStatus > 1010 && flightStatus < 1019) {
            binding.flightStauts.setText("未起飞");
        } else if (flightStatus > 1020 && flightStatus < 1026) {
            binding.flightStauts.setText("在途中");
        } else if (flightStatus > 1030 && flightStatus < 1036) {
            binding.flightStauts.setText("到达");
        } else {
            binding.flightStauts.setText("未知");
        }
        fillRemindTip(flight.friendlyReminder, flightStatus);
        fillDepFlightInfo(flight);
        fillArrFlightInfo(flight);
        fillFlightStatusInfo(flight);
        // This runs last among the fills, and it is the step that sets exceptionInfo for onClick.
        fillFlightErrorInfo(flight);
    }

    @Override
    public void setOrderData(OrderBean value) {
        resetView(value);
    }

    /**
     * A product card titled with the exception and described by the order number is opened in chat
     * only when both values are non-empty. Otherwise the plain service line opens and the card
     * that was built goes unused.
     */
    public void onClick() {
        String servicePriceDisapperTitle = exceptionInfo;
        String servicePriceDisapperDesc = orderNum;
        // 以下为商品信息
        final String cover = "https://cdn.example/im/im_default.png";
        ProductDetail productDetail = new ProductDetail.Builder()
                .setTitle(servicePriceDisapperTitle).setPicture(cover)
                .setDesc(servicePriceDisapperDesc)
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        if (!TextUtils.isEmpty(servicePriceDisapperTitle) && !TextUtils.isEmpty(servicePriceDisapperDesc)) {
            CallUs.getInstance().openChatDetailHasProductDetailExtra(binding.flightGotoServiceLine.getContext(), productDetail);
        } else {
            CallUs.getInstance().openServiceLine(binding.flightGotoServiceLine.getContext());
        }
    }
}
