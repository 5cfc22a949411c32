/*
 * Binds the video_tag_view layout, a FrameLayout root with two TextViews that bind resolves once
 * and stores as final fields. The inflate overloads create the layout and pass it to bind, which
 * throws naming the first id it cannot find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class VideoTagViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hbcTagViewSelectedIcon;

  @NonNull
  public final TextView hbcTagViewTitle;

  /**
   * Private, so bind is the only place instances are created, and bind calls it only after both
   * lookups have returned non-null views.
   */
  private VideoTagViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView hbcTagViewSelectedIcon, @NonNull TextView hbcTagViewTitle) {
    this.rootView = rootView;
    this.hbcTagViewSelectedIcon = hbcTagViewSelectedIcon;
    this.hbcTagViewTitle = hbcTagViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_tag_view, parent, false);
    // Attaching requires a non-null parent; if parent is null and attachToParent is true, the
    // addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTagViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the exception names hbc_tag_view_selected_icon,
      // not the title.
      id = R.id.hbc_tag_view_selected_icon;
      TextView hbcTagViewSelectedIcon = rootView.findViewById(id);
      if (hbcTagViewSelectedIcon == null) {
        break missingId;
      }

      id = R.id.hbc_tag_view_title;
      TextView hbcTagViewTitle = rootView.findViewById(id);
      if (hbcTagViewTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new VideoTagViewBinding((FrameLayout) rootView, hbcTagViewSelectedIcon, hbcTagViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
