/*
 * Wraps one inflated flight-information layout in an object that holds typed references to twenty
 * of its child views plus the layout root. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both routes end in bind, which
 * looks up every child by id before anything is built. The private constructor only stores the
 * found views, so a built instance has every field set. If any child is missing, bind throws
 * instead of returning a partly filled object.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

/**
 * Every reference is final and set once in the constructor, so an instance shows one fixed view
 * tree and never re-queries it.
 */
public final class OrderFlightInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as a RelativeLayout
   * without being able to replace it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contactServiceLayout;

  @NonNull
  public final TextView flightArrCityAndTerminal;

  @NonNull
  public final TextView flightArrPlanDatetime;

  @NonNull
  public final TextView flightArrTime;

  @NonNull
  public final TextView flightArrView;

  @NonNull
  public final FrameLayout flightCenterLayout;

  @NonNull
  public final RelativeLayout flightCenterLineLayout;

  @NonNull
  public final TextView flightCompany;

  @NonNull
  public final TextView flightDepCityAndTerminal;

  @NonNull
  public final TextView flightDepPlanDatetime;

  @NonNull
  public final TextView flightDepTime;

  @NonNull
  public final TextView flightDepView;

  @NonNull
  public final TextView flightErrorInfo;

  @NonNull
  public final TextView flightGotoServiceLine;

  @NonNull
  public final TextView flightNum;

  @NonNull
  public final TextView flightRealStatus;

  @NonNull
  public final ImageView flightRealStatusImage;

  @NonNull
  public final TextView flightReminderView;

  @NonNull
  public final TextView flightStauts;

  @NonNull
  public final TextView flightTipInfo;

  @NonNull
  public final RelativeLayout flightTitleLayout;

  private OrderFlightInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contactServiceLayout, @NonNull TextView flightArrCityAndTerminal,
      @NonNull TextView flightArrPlanDatetime, @NonNull TextView flightArrTime,
      @NonNull TextView flightArrView, @NonNull FrameLayout flightCenterLayout,
      @NonNull RelativeLayout flightCenterLineLayout, @NonNull TextView flightCompany,
      @NonNull TextView flightDepCityAndTerminal, @NonNull TextView flightDepPlanDatetime,
      @NonNull TextView flightDepTime, @NonNull TextView flightDepView,
      @NonNull TextView flightErrorInfo, @NonNull TextView flightGotoServiceLine,
      @NonNull TextView flightNum, @NonNull TextView flightRealStatus,
      @NonNull ImageView flightRealStatusImage, @NonNull TextView flightReminderView,
      @NonNull TextView flightStauts, @NonNull TextView flightTipInfo,
      @NonNull RelativeLayout flightTitleLayout) {
    this.rootView = rootView;
    this.contactServiceLayout = contactServiceLayout;
    this.flightArrCityAndTerminal = flightArrCityAndTerminal;
    this.flightArrPlanDatetime = flightArrPlanDatetime;
    this.flightArrTime = flightArrTime;
    this.flightArrView = flightArrView;
    this.flightCenterLayout = flightCenterLayout;
    this.flightCenterLineLayout = flightCenterLineLayout;
    this.flightCompany = flightCompany;
    this.flightDepCityAndTerminal = flightDepCityAndTerminal;
    this.flightDepPlanDatetime = flightDepPlanDatetime;
    this.flightDepTime = flightDepTime;
    this.flightDepView = flightDepView;
    this.flightErrorInfo = flightErrorInfo;
    this.flightGotoServiceLine = flightGotoServiceLine;
    this.flightNum = flightNum;
    this.flightRealStatus = flightRealStatus;
    this.flightRealStatusImage = flightRealStatusImage;
    this.flightReminderView = flightReminderView;
    this.flightStauts = flightStauts;
    this.flightTipInfo = flightTipInfo;
    this.flightTitleLayout = flightTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind was given, not a copy, so adding this root to a parent
    // adds the actual inflated tree.
    return rootView;
  }

  @NonNull
  public static OrderFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the new tree is neither attached anywhere nor given
    // layout parameters from a parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the new layout root, and bind needs that root.
    View root = inflater.inflate(R.layout.order_flight_info, parent, false);
    // Attaching is done by hand after inflation instead; with attachToParent true and a null
    // parent, addView on the next line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the missing-view check runs the same way whether or
    // not the root was attached.
    return bind(root);
  }

  @NonNull
  public static OrderFlightInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each lookup first stores its id in the outer variable, so breaking out of this labelled
    // block leaves id holding the view that failed. For example, if flight_arr_time is absent, the
    // first four ids are assigned in turn, the fourth lookup gives null, the break skips the
    // return, and id still holds R.id.flight_arr_time for the message below.
    missingId: {
      id = R.id.contact_service_layout;
      LinearLayout contactServiceLayout = rootView.findViewById(id);
      if (contactServiceLayout == null) {
        break missingId;
      }

      id = R.id.flight_arr_city_and_terminal;
      TextView flightArrCityAndTerminal = rootView.findViewById(id);
      if (flightArrCityAndTerminal == null) {
        break missingId;
      }

      id = R.id.flight_arr_plan_datetime;
      TextView flightArrPlanDatetime = rootView.findViewById(id);
      if (flightArrPlanDatetime == null) {
        break missingId;
      }

      id = R.id.flight_arr_time;
      TextView flightArrTime = rootView.findViewById(id);
      if (flightArrTime == null) {
        break missingId;
      }

      id = R.id.flight_arr_view;
      TextView flightArrView = rootView.findViewById(id);
      if (flightArrView == null) {
        break missingId;
      }

      id = R.id.flight_center_layout;
      FrameLayout flightCenterLayout = rootView.findViewById(id);
      if (flightCenterLayout == null) {
        break missingId;
      }

      id = R.id.flight_center_line_layout;
      RelativeLayout flightCenterLineLayout = rootView.findViewById(id);
      if (flightCenterLineLayout == null) {
        break missingId;
      }

      id = R.id.flight_company;
      TextView flightCompany = rootView.findViewById(id);
      if (flightCompany == null) {
        break missingId;
      }

      id = R.id.flight_dep_city_and_terminal;
      TextView flightDepCityAndTerminal = rootView.findViewById(id);
      if (flightDepCityAndTerminal == null) {
        break missingId;
      }

      id = R.id.flight_dep_plan_datetime;
      TextView flightDepPlanDatetime = rootView.findViewById(id);
      if (flightDepPlanDatetime == null) {
        break missingId;
      }

      id = R.id.flight_dep_time;
      TextView flightDepTime = rootView.findViewById(id);
      if (flightDepTime == null) {
        break missingId;
      }

      id = R.id.flight_dep_view;
      TextView flightDepView = rootView.findViewById(id);
      if (flightDepView == null) {
        break missingId;
      }

      id = R.id.flight_error_info;
      TextView flightErrorInfo = rootView.findViewById(id);
      if (flightErrorInfo == null) {
        break missingId;
      }

      id = R.id.flight_goto_service_line;
      TextView flightGotoServiceLine = rootView.findViewById(id);
      if (flightGotoServiceLine == null) {
        break missingId;
      }

      id = R.id.flight_num;
      TextView flightNum = rootView.findViewById(id);
      if (flightNum == null) {
        break missingId;
      }

      id = R.id.flight_real_status;
      TextView flightRealStatus = rootView.findViewById(id);
      if (flightRealStatus == null) {
        break missingId;
      }

      id = R.id.flight_real_status_image;
      ImageView flightRealStatusImage = rootView.findViewById(id);
      if (flightRealStatusImage == null) {
        break missingId;
      }

      id = R.id.flight_reminder_view;
      TextView flightReminderView = rootView.findViewById(id);
      if (flightReminderView == null) {
        break missingId;
      }

      id = R.id.flight_stauts;
      // The field and resource name are spelt flightStauts and flight_stauts; both must match the
      // layout exactly, or this lookup fails and bind throws.
      TextView flightStauts = rootView.findViewById(id);
      if (flightStauts == null) {
        break missingId;
      }

      id = R.id.flight_tip_info;
      TextView flightTipInfo = rootView.findViewById(id);
      if (flightTipInfo == null) {
        break missingId;
      }

      id = R.id.flight_title_layout;
      RelativeLayout flightTitleLayout = rootView.findViewById(id);
      if (flightTitleLayout == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, so a root that is not a
      // RelativeLayout fails here with a ClassCastException, not with the missing-view error.
      return new OrderFlightInfoBinding((RelativeLayout) rootView, contactServiceLayout,
          flightArrCityAndTerminal, flightArrPlanDatetime, flightArrTime, flightArrView,
          flightCenterLayout, flightCenterLineLayout, flightCompany, flightDepCityAndTerminal,
          flightDepPlanDatetime, flightDepTime, flightDepView, flightErrorInfo,
          flightGotoServiceLine, flightNum, flightRealStatus, flightRealStatusImage,
          flightReminderView, flightStauts, flightTipInfo, flightTitleLayout);
    }
    // Reached only through a break, and the name is resolved from the last assigned id, so the
    // message names just the first missing view, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with unset view fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
