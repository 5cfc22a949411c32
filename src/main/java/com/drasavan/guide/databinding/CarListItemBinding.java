/*
 * Binds the car_list_item layout. Seven child views are found by id, and the RelativeLayout root
 * is kept twice: once as the root and once as studioCarItemLayout. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind checks each lookup in a fixed
 * order and throws on the first absent id, so every instance it returns has all its fields
 * non-null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class CarListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView proiverCarlistCarDefault;

  @NonNull
  public final ImageView providerCarlistCarFront;

  @NonNull
  public final FrameLayout providerCarlistCarFrontLayout;

  @NonNull
  public final TextView providerCarlistCarLicenseNo;

  @NonNull
  public final TextView providerCarlistCarName;

  @NonNull
  public final TextView providerCarlistCarSeat;

  @NonNull
  public final TextView providerCarlistCarStatus;

  /**
   * Refers to the same object as rootView, because bind takes it from the root and does not look
   * it up. Changes made through either reference affect the same view.
   */
  @NonNull
  public final RelativeLayout studioCarItemLayout;

  /**
   * This constructor is private, so it is reached only from bind after all seven lookups have
   * succeeded.
   */
  private CarListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView proiverCarlistCarDefault, @NonNull ImageView providerCarlistCarFront,
      @NonNull FrameLayout providerCarlistCarFrontLayout,
      @NonNull TextView providerCarlistCarLicenseNo, @NonNull TextView providerCarlistCarName,
      @NonNull TextView providerCarlistCarSeat, @NonNull TextView providerCarlistCarStatus,
      @NonNull RelativeLayout studioCarItemLayout) {
    this.rootView = rootView;
    this.proiverCarlistCarDefault = proiverCarlistCarDefault;
    this.providerCarlistCarFront = providerCarlistCarFront;
    this.providerCarlistCarFrontLayout = providerCarlistCarFrontLayout;
    this.providerCarlistCarLicenseNo = providerCarlistCarLicenseNo;
    this.providerCarlistCarName = providerCarlistCarName;
    this.providerCarlistCarSeat = providerCarlistCarSeat;
    this.providerCarlistCarStatus = providerCarlistCarStatus;
    this.studioCarItemLayout = studioCarItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout parameters,
    // and the returned view is the item root itself.
    View root = inflater.inflate(R.layout.car_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The lookups run from proiver_carlist_car_default through provider_carlist_car_status. If
    // provider_carlist_car_front is absent, that id is the one the exception names, and the later
    // views are not searched.
    missingId: {
      id = R.id.proiver_carlist_car_default;
      TextView proiverCarlistCarDefault = rootView.findViewById(R.id.proiver_carlist_car_default);
      if (proiverCarlistCarDefault == null) {
        break missingId;
      }

      id = R.id.provider_carlist_car_front;
      // The lookup result is cast to the declared type, so a view with this id that is not an
      // ImageView causes a ClassCastException, not the missing-view exception.
      ImageView providerCarlistCarFront = rootView.findViewById(R.id.provider_carlist_car_front);
      if (providerCarlistCarFront == null) {
        break missingId;
      }

      id = R.id.provider_carlist_car_front_layout;
      FrameLayout providerCarlistCarFrontLayout = rootView.findViewById(R.id.provider_carlist_car_front_layout);
      if (providerCarlistCarFrontLayout == null) {
        break missingId;
      }

      id = R.id.provider_carlist_car_license_no;
      TextView providerCarlistCarLicenseNo = rootView.findViewById(R.id.provider_carlist_car_license_no);
      if (providerCarlistCarLicenseNo == null) {
        break missingId;
      }

      id = R.id.provider_carlist_car_name;
      TextView providerCarlistCarName = rootView.findViewById(R.id.provider_carlist_car_name);
      if (providerCarlistCarName == null) {
        break missingId;
      }

      id = R.id.provider_carlist_car_seat;
      TextView providerCarlistCarSeat = rootView.findViewById(R.id.provider_carlist_car_seat);
      if (providerCarlistCarSeat == null) {
        break missingId;
      }

      id = R.id.provider_carlist_car_status;
      TextView providerCarlistCarStatus = rootView.findViewById(R.id.provider_carlist_car_status);
      if (providerCarlistCarStatus == null) {
        break missingId;
      }

      // This view is not looked up, so it can never be the cause of the missing-view exception.
      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout studioCarItemLayout = (RelativeLayout) rootView;

      // The first and last arguments are the same root object.
      return new CarListItemBinding((RelativeLayout) rootView, proiverCarlistCarDefault,
          providerCarlistCarFront, providerCarlistCarFrontLayout, providerCarlistCarLicenseNo,
          providerCarlistCarName, providerCarlistCarSeat, providerCarlistCarStatus,
          studioCarItemLayout);
    }
    // id still holds the id of the lookup that just failed, because each check assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
