/*
 * Wraps the view_identity_item layout: a ConstraintLayout root with an ImageView, a plain View,
 * and title, subtitle and error TextViews. inflate creates the tree and passes its root to bind,
 * which checks each child by ID and returns a binding holding them. bind also accepts a root
 * inflated elsewhere.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ViewIdentityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final View lineView;

  /**
   * relativeLayout is not looked up. It is the root view itself, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private ViewIdentityItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView errorMessage, @NonNull View lineView,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView subtitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.errorMessage = errorMessage;
    this.lineView = lineView;
    this.relativeLayout = relativeLayout;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_identity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // There is no findViewById or null check here, because this is the layout's own top view.
      // The cast throws ClassCastException for a root that is not a ConstraintLayout, before the
      // later lookups run. For example, if subtitle_tv were missing and the root were a
      // FrameLayout, the cast error would come first.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle_tv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewIdentityItemBinding((ConstraintLayout) rootView, arrowIv, errorMessage,
          lineView, relativeLayout, subtitleTv, titleTv);
    }
    // Only lookups that record an id can reach here. The relativeLayout step sets no id, since it
    // cannot fail with a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
