/*
 * Binds the fragment_car_info layout, exposing its fourteen child views as typed final fields.
 * inflate builds the view tree and passes its root to bind. bind finds each required child by id
 * in declaration order, throws on the first one missing, and otherwise constructs the holder
 * around the found references. After construction the object holds no further state or logic
 * beyond returning its root.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.IdentityInputView;
import com.drasavan.guide.business.registe.widget.IdentityItemView;
import com.drasavan.guide.business.registe.widget.IdentityPhotoView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCarInfoBinding implements ViewBinding {
  /**
   * Filled from the view given to bind after a cast to ConstraintLayout, and exposed through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null. Each comes from rootView.findViewById with the
   * id spelled in snake case, such as car_ascription for carAscription.
   */
  @NonNull
  public final IdentityItemView carAscription;

  @NonNull
  public final IdentityPhotoView carBackPic;

  @NonNull
  public final IdentityInputView carBrandNo;

  @NonNull
  public final IdentityItemView carBrandView;

  @NonNull
  public final IdentityItemView carColor;

  @NonNull
  public final IdentityPhotoView carFrontPic;

  @NonNull
  public final IdentityPhotoView carInnerPic;

  @NonNull
  public final IdentityPhotoView carInnerServicePic;

  @NonNull
  public final IdentityPhotoView carOwnerPic;

  @NonNull
  public final IdentityItemView carProductDate;

  @NonNull
  public final IdentityInputView carSeatView;

  @NonNull
  public final IdentityPhotoView carTrunkPic;

  /**
   * next_view and toolbar reuse id names from other layouts. This causes no clash, because
   * findViewById searches only the subtree under the rootView passed to bind.
   */
  @NonNull
  public final TextView nextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after every view has been checked, so the constructor
   * performs no checks of its own.
   */
  private FragmentCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdentityItemView carAscription, @NonNull IdentityPhotoView carBackPic,
      @NonNull IdentityInputView carBrandNo, @NonNull IdentityItemView carBrandView,
      @NonNull IdentityItemView carColor, @NonNull IdentityPhotoView carFrontPic,
      @NonNull IdentityPhotoView carInnerPic, @NonNull IdentityPhotoView carInnerServicePic,
      @NonNull IdentityPhotoView carOwnerPic, @NonNull IdentityItemView carProductDate,
      @NonNull IdentityInputView carSeatView, @NonNull IdentityPhotoView carTrunkPic,
      @NonNull TextView nextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.carAscription = carAscription;
    this.carBackPic = carBackPic;
    this.carBrandNo = carBrandNo;
    this.carBrandView = carBrandView;
    this.carColor = carColor;
    this.carFrontPic = carFrontPic;
    this.carInnerPic = carInnerPic;
    this.carInnerServicePic = carInnerServicePic;
    this.carOwnerPic = carOwnerPic;
    this.carProductDate = carProductDate;
    this.carSeatView = carSeatView;
    this.carTrunkPic = carTrunkPic;
    this.nextView = nextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; attaching, when
    // requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_car_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labelled block lets any failed lookup jump straight past the constructor call to the error
    // path, with id still set to the failing lookup. If car_color were missing, the four earlier
    // lookups would have passed and the message would name car_color.
    missingId: {
      id = R.id.car_ascription;
      IdentityItemView carAscription = rootView.findViewById(id);
      if (carAscription == null) {
        break missingId;
      }

      id = R.id.car_back_pic;
      IdentityPhotoView carBackPic = rootView.findViewById(id);
      if (carBackPic == null) {
        break missingId;
      }

      id = R.id.car_brand_no;
      IdentityInputView carBrandNo = rootView.findViewById(id);
      if (carBrandNo == null) {
        break missingId;
      }

      id = R.id.car_brand_view;
      IdentityItemView carBrandView = rootView.findViewById(id);
      if (carBrandView == null) {
        break missingId;
      }

      id = R.id.car_color;
      IdentityItemView carColor = rootView.findViewById(id);
      if (carColor == null) {
        break missingId;
      }

      id = R.id.car_front_pic;
      IdentityPhotoView carFrontPic = rootView.findViewById(id);
      if (carFrontPic == null) {
        break missingId;
      }

      id = R.id.car_inner_pic;
      IdentityPhotoView carInnerPic = rootView.findViewById(id);
      if (carInnerPic == null) {
        break missingId;
      }

      id = R.id.car_inner_service_pic;
      IdentityPhotoView carInnerServicePic = rootView.findViewById(id);
      if (carInnerServicePic == null) {
        break missingId;
      }

      id = R.id.car_owner_pic;
      IdentityPhotoView carOwnerPic = rootView.findViewById(id);
      if (carOwnerPic == null) {
        break missingId;
      }

      id = R.id.car_product_date;
      IdentityItemView carProductDate = rootView.findViewById(id);
      if (carProductDate == null) {
        break missingId;
      }

      id = R.id.car_seat_view;
      IdentityInputView carSeatView = rootView.findViewById(id);
      if (carSeatView == null) {
        break missingId;
      }

      id = R.id.car_trunk_pic;
      IdentityPhotoView carTrunkPic = rootView.findViewById(id);
      if (carTrunkPic == null) {
        break missingId;
      }

      id = R.id.next_view;
      TextView nextView = rootView.findViewById(id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentCarInfoBinding((ConstraintLayout) rootView, carAscription, carBackPic,
          carBrandNo, carBrandView, carColor, carFrontPic, carInnerPic, carInnerServicePic,
          carOwnerPic, carProductDate, carSeatView, carTrunkPic, nextView, toolbar);
    }
    // Resolves the id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException; lookups after the failing one are never
    // tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
