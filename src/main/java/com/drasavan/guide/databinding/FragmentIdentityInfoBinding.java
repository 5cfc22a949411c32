/*
 * Holds typed references to the sixteen child views of an identity form layout under a
 * ConstraintLayout root: six IdentityItemView, two IdentityInputView and six IdentityPhotoView
 * fields, plus a TextView and a Toolbar. Callers either inflate the layout, which then goes
 * through bind, or call bind on a tree they already have. bind resolves each id in a fixed order
 * and stops at the first one absent, so a layout that lacks any of them never yields an instance.
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views of the tree it was made from.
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

public final class FragmentIdentityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IdentityItemView drivingLicenceEndDateView;

  @NonNull
  public final IdentityInputView drivingLicenceNoView;

  @NonNull
  public final IdentityPhotoView drivingLicencePhotoHandheldView;

  @NonNull
  public final IdentityPhotoView drivingLicencePhotoOtherView;

  @NonNull
  public final IdentityPhotoView drivingLicencePhotoView;

  @NonNull
  public final IdentityItemView drivingLicenceStartDateView;

  @NonNull
  public final IdentityPhotoView guidePhotoView;

  @NonNull
  public final IdentityItemView guideTitleView;

  @NonNull
  public final IdentityItemView identityDateView;

  @NonNull
  public final IdentityInputView identityNoView;

  @NonNull
  public final IdentityPhotoView identityPhotoHandheldView;

  @NonNull
  public final IdentityPhotoView identityPhotoView;

  @NonNull
  public final IdentityItemView identityTypeView;

  @NonNull
  public final IdentityItemView identityView;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which has
   * already checked that every argument is non-null.
   */
  private FragmentIdentityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdentityItemView drivingLicenceEndDateView,
      @NonNull IdentityInputView drivingLicenceNoView,
      @NonNull IdentityPhotoView drivingLicencePhotoHandheldView,
      @NonNull IdentityPhotoView drivingLicencePhotoOtherView,
      @NonNull IdentityPhotoView drivingLicencePhotoView,
      @NonNull IdentityItemView drivingLicenceStartDateView,
      @NonNull IdentityPhotoView guidePhotoView, @NonNull IdentityItemView guideTitleView,
      @NonNull IdentityItemView identityDateView, @NonNull IdentityInputView identityNoView,
      @NonNull IdentityPhotoView identityPhotoHandheldView,
      @NonNull IdentityPhotoView identityPhotoView, @NonNull IdentityItemView identityTypeView,
      @NonNull IdentityItemView identityView, @NonNull TextView nextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drivingLicenceEndDateView = drivingLicenceEndDateView;
    this.drivingLicenceNoView = drivingLicenceNoView;
    this.drivingLicencePhotoHandheldView = drivingLicencePhotoHandheldView;
    this.drivingLicencePhotoOtherView = drivingLicencePhotoOtherView;
    this.drivingLicencePhotoView = drivingLicencePhotoView;
    this.drivingLicenceStartDateView = drivingLicenceStartDateView;
    this.guidePhotoView = guidePhotoView;
    this.guideTitleView = guideTitleView;
    this.identityDateView = identityDateView;
    this.identityNoView = identityNoView;
    this.identityPhotoHandheldView = identityPhotoHandheldView;
    this.identityPhotoView = identityPhotoView;
    this.identityTypeView = identityTypeView;
    this.identityView = identityView;
    this.nextView = nextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentIdentityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attach is false here and
    // addView runs below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_identity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, and the lookups run in this fixed order, so when
      // several views are absent the error names the first in the sequence: with both
      // identity_no_view and toolbar missing, the message names identity_no_view.
      id = R.id.driving_licence_end_date_view;
      // findViewById searches rootView and its descendants and returns null when nothing matches;
      // a view with this id but of another class passes the null check and fails with
      // ClassCastException at the assignment instead.
      IdentityItemView drivingLicenceEndDateView = rootView.findViewById(id);
      if (drivingLicenceEndDateView == null) {
        break missingId;
      }
      id = R.id.driving_licence_no_view;
      IdentityInputView drivingLicenceNoView = rootView.findViewById(id);
      if (drivingLicenceNoView == null) {
        break missingId;
      }
      id = R.id.driving_licence_photo_handheld_view;
      IdentityPhotoView drivingLicencePhotoHandheldView = rootView.findViewById(id);
      if (drivingLicencePhotoHandheldView == null) {
        break missingId;
      }
      id = R.id.driving_licence_photo_other_view;
      IdentityPhotoView drivingLicencePhotoOtherView = rootView.findViewById(id);
      if (drivingLicencePhotoOtherView == null) {
        break missingId;
      }
      id = R.id.driving_licence_photo_view;
      IdentityPhotoView drivingLicencePhotoView = rootView.findViewById(id);
      if (drivingLicencePhotoView == null) {
        break missingId;
      }
      id = R.id.driving_licence_start_date_view;
      IdentityItemView drivingLicenceStartDateView = rootView.findViewById(id);
      if (drivingLicenceStartDateView == null) {
        break missingId;
      }
      id = R.id.guide_photo_view;
      IdentityPhotoView guidePhotoView = rootView.findViewById(id);
      if (guidePhotoView == null) {
        break missingId;
      }
      id = R.id.guide_title_view;
      IdentityItemView guideTitleView = rootView.findViewById(id);
      if (guideTitleView == null) {
        break missingId;
      }
      id = R.id.identity_date_view;
      IdentityItemView identityDateView = rootView.findViewById(id);
      if (identityDateView == null) {
        break missingId;
      }
      id = R.id.identity_no_view;
      IdentityInputView identityNoView = rootView.findViewById(id);
      if (identityNoView == null) {
        break missingId;
      }
      id = R.id.identity_photo_handheld_view;
      IdentityPhotoView identityPhotoHandheldView = rootView.findViewById(id);
      if (identityPhotoHandheldView == null) {
        break missingId;
      }
      id = R.id.identity_photo_view;
      IdentityPhotoView identityPhotoView = rootView.findViewById(id);
      if (identityPhotoView == null) {
        break missingId;
      }
      id = R.id.identity_type_view;
      IdentityItemView identityTypeView = rootView.findViewById(id);
      if (identityTypeView == null) {
        break missingId;
      }
      id = R.id.identity_view;
      IdentityItemView identityView = rootView.findViewById(id);
      if (identityView == null) {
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
      // The root is cast only here, after every lookup has succeeded, so a missing id is reported
      // before a root of the wrong type is.
      return new FragmentIdentityInfoBinding((ConstraintLayout) rootView, drivingLicenceEndDateView,
          drivingLicenceNoView, drivingLicencePhotoHandheldView, drivingLicencePhotoOtherView,
          drivingLicencePhotoView, drivingLicenceStartDateView, guidePhotoView, guideTitleView,
          identityDateView, identityNoView, identityPhotoHandheldView, identityPhotoView,
          identityTypeView, identityView, nextView, toolbar);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name so the message
    // points at the layout id; an id unknown to these resources raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
