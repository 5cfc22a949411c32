/*
 * Binds the fragment_car_photo layout, giving typed access to three pairs of item and photo views
 * plus a next button and toolbar. inflate produces the tree and passes it to bind, and bind may
 * also be called on an existing tree. bind checks the eight ids in order and either builds the
 * holder or throws naming the first id not found.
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
import com.drasavan.guide.business.registe.widget.IdentityItemView;
import com.drasavan.guide.business.registe.widget.IdentityPhotoView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCarPhotoBinding implements ViewBinding {
  /**
   * Root view, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields pair an IdentityItemView with an IdentityPhotoView for driver card, insure and
   * yearinspect. Each field is found by its own id, and none is null once the binding exists.
   */
  @NonNull
  public final IdentityItemView carDriverCardDate;

  @NonNull
  public final IdentityPhotoView carDriverCardImage;

  @NonNull
  public final IdentityItemView carInsureDate;

  @NonNull
  public final IdentityPhotoView carInsureImage;

  @NonNull
  public final IdentityItemView carYearinspectDate;

  @NonNull
  public final IdentityPhotoView carYearinspectImage;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; reached only from bind once all eight references are known to be non-null.
   */
  private FragmentCarPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdentityItemView carDriverCardDate, @NonNull IdentityPhotoView carDriverCardImage,
      @NonNull IdentityItemView carInsureDate, @NonNull IdentityPhotoView carInsureImage,
      @NonNull IdentityItemView carYearinspectDate,
      @NonNull IdentityPhotoView carYearinspectImage, @NonNull TextView nextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.carDriverCardDate = carDriverCardDate;
    this.carDriverCardImage = carDriverCardImage;
    this.carInsureDate = carInsureDate;
    this.carInsureImage = carInsureImage;
    this.carYearinspectDate = carYearinspectDate;
    this.carYearinspectImage = carYearinspectImage;
    this.nextView = nextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; a requested attach happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order and each one overwrites id before searching. A break
    // therefore carries the first missing id: if car_insure_image is absent, id equals
    // R.id.car_insure_image.
    missingId: {
      id = R.id.car_driver_card_date;
      IdentityItemView carDriverCardDate = rootView.findViewById(id);
      if (carDriverCardDate == null) {
        break missingId;
      }

      id = R.id.car_driver_card_image;
      IdentityPhotoView carDriverCardImage = rootView.findViewById(id);
      if (carDriverCardImage == null) {
        break missingId;
      }

      id = R.id.car_insure_date;
      IdentityItemView carInsureDate = rootView.findViewById(id);
      if (carInsureDate == null) {
        break missingId;
      }

      id = R.id.car_insure_image;
      IdentityPhotoView carInsureImage = rootView.findViewById(id);
      if (carInsureImage == null) {
        break missingId;
      }

      id = R.id.car_yearinspect_date;
      IdentityItemView carYearinspectDate = rootView.findViewById(id);
      if (carYearinspectDate == null) {
        break missingId;
      }

      id = R.id.car_yearinspect_image;
      IdentityPhotoView carYearinspectImage = rootView.findViewById(id);
      if (carYearinspectImage == null) {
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

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new FragmentCarPhotoBinding((ConstraintLayout) rootView, carDriverCardDate,
          carDriverCardImage, carInsureDate, carInsureImage, carYearinspectDate,
          carYearinspectImage, nextView, toolbar);
    }
    // Builds the message from the id's resource name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
