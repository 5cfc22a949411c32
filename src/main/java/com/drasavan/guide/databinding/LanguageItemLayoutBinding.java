/*
 * Wraps the language_item_layout layout. inflate builds the tree from
 * R.layout.language_item_layout and hands its root to bind. bind looks up five required children
 * and stores them, together with the ConstraintLayout root, in final fields. Two of the children
 * are IdentityItemView instances from the app's registe widget package. If any lookup fails, bind
 * throws with the missing view's resource name, so a returned binding has every field set.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.IdentityItemView;

public final class LanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IdentityItemView languageCommunicationView;

  @NonNull
  public final IdentityItemView languageReadView;

  @NonNull
  public final Button languageRemove;

  @NonNull
  public final TextView languageTitleView;

  /**
   * Declared as plain View, so a view of any class with id view3 satisfies the lookup.
   */
  @NonNull
  public final View view3;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private LanguageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdentityItemView languageCommunicationView,
      @NonNull IdentityItemView languageReadView, @NonNull Button languageRemove,
      @NonNull TextView languageTitleView, @NonNull View view3) {
    this.rootView = rootView;
    this.languageCommunicationView = languageCommunicationView;
    this.languageReadView = languageReadView;
    this.languageRemove = languageRemove;
    this.languageTitleView = languageTitleView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached. It is added below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.language_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Breaking out of this block jumps past the constructor to the error path, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.language_communication_view;
      // findViewById returns the view typed as the declared variable. A view with this id but of a
      // different class fails the cast rather than returning null.
      IdentityItemView languageCommunicationView = rootView.findViewById(id);
      if (languageCommunicationView == null) {
        break missingId;
      }

      id = R.id.language_read_view;
      IdentityItemView languageReadView = rootView.findViewById(id);
      if (languageReadView == null) {
        break missingId;
      }

      id = R.id.language_remove;
      Button languageRemove = rootView.findViewById(id);
      if (languageRemove == null) {
        break missingId;
      }

      id = R.id.language_title_view;
      TextView languageTitleView = rootView.findViewById(id);
      if (languageTitleView == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // even when all children were found.
      return new LanguageItemLayoutBinding((ConstraintLayout) rootView, languageCommunicationView,
          languageReadView, languageRemove, languageTitleView, view3);
    }
    // The failing lookup's int id is turned back into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
