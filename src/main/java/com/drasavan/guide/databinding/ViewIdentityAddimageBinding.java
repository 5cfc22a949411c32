/*
 * Wraps the view_identity_addimage layout, a FrameLayout root that holds one RoundedImageView. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds the image by ID and
 * builds the binding, or fails with the missing view's resource name.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewIdentityAddimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView addimageIv;

  private ViewIdentityAddimageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView addimageIv) {
    this.rootView = rootView;
    this.addimageIv = addimageIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityAddimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityAddimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps both paths the same:
    // bind always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.view_identity_addimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityAddimageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.addimage_iv;
      RoundedImageView addimageIv = rootView.findViewById(id);
      if (addimageIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A root of any other type throws ClassCastException
      // instead of the missing-view exception.
      return new ViewIdentityAddimageBinding((FrameLayout) rootView, addimageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
