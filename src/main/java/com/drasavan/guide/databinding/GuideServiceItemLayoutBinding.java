/*
 * Binds R.layout.guide_service_item_layout, a RelativeLayout root holding two text views and one
 * image view that are found by id. inflate creates the tree and passes it to bind, which looks up
 * the three views in a fixed order. bind throws a NullPointerException naming the first view it
 * cannot find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout
 */
public final class GuideServiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideAuthIcon;

  @NonNull
  public final ImageView guideServiceItemIcon;

  @NonNull
  public final TextView guideServiceItemTitle;

  /**
   * Private; reached only from bind once all three views are known to be non-null.
   */
  private GuideServiceItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideAuthIcon, @NonNull ImageView guideServiceItemIcon,
      @NonNull TextView guideServiceItemTitle) {
    this.rootView = rootView;
    this.guideAuthIcon = guideAuthIcon;
    this.guideServiceItemIcon = guideServiceItemIcon;
    this.guideServiceItemTitle = guideServiceItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; a true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static GuideServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_service_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout after the lookups, so a tree whose top view has another
   * type throws ClassCastException even when all three ids are present.
   */
  @NonNull
  public static GuideServiceItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if guide_service_item_icon is missing, guideAuthIcon is found, id moves to the
      // icon's id, the check breaks, and the exception names the icon; the title is never looked
      // up.
      id = R.id.guide_auth_icon;
      TextView guideAuthIcon = rootView.findViewById(id);
      if (guideAuthIcon == null) {
        break missingId;
      }

      id = R.id.guide_service_item_icon;
      ImageView guideServiceItemIcon = rootView.findViewById(id);
      if (guideServiceItemIcon == null) {
        break missingId;
      }

      id = R.id.guide_service_item_title;
      TextView guideServiceItemTitle = rootView.findViewById(id);
      if (guideServiceItemTitle == null) {
        break missingId;
      }

      return new GuideServiceItemLayoutBinding((RelativeLayout) rootView, guideAuthIcon,
          guideServiceItemIcon, guideServiceItemTitle);
    }
    // getResourceName turns the int left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
