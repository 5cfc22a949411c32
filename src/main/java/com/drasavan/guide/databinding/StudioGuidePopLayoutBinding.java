/*
 * Binds studio_guide_pop_layout, a RelativeLayout root with two image views, and exposes them as
 * final fields. Both inflate overloads end in bind. bind finds the close image first and then the
 * main image, and throws NullPointerException naming whichever id it first fails to find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class StudioGuidePopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView studioGuideClose;

  @NonNull
  public final ImageView studioGuideImage;

  private StudioGuidePopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView studioGuideClose, @NonNull ImageView studioGuideImage) {
    this.rootView = rootView;
    this.studioGuideClose = studioGuideClose;
    this.studioGuideImage = studioGuideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioGuidePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioGuidePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, using parent only for layout params. A true
    // attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.studio_guide_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioGuidePopLayoutBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.studio_guide_close;
      // A missing close view ends the lookup here, so in that case the image id is never checked.
      ImageView studioGuideClose = rootView.findViewById(id);
      if (studioGuideClose == null) {
        break missingId;
      }

      id = R.id.studio_guide_image;
      ImageView studioGuideImage = rootView.findViewById(id);
      if (studioGuideImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new StudioGuidePopLayoutBinding((RelativeLayout) rootView, studioGuideClose,
          studioGuideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
