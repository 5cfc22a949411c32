/*
 * Binds the views of the register_center_item_layout to final fields of one holder: a
 * RelativeLayout root with an arrow ImageView and label, modify-status and status TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind either returns a complete
 * holder or throws naming the missing view.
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
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class RegisterCenterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView registerCenterItemArrow;

  @NonNull
  public final TextView registerCenterItemLabel;

  @NonNull
  public final TextView registerCenterItemModifyStatus;

  @NonNull
  public final TextView registerCenterItemStatus;

  private RegisterCenterItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView registerCenterItemArrow, @NonNull TextView registerCenterItemLabel,
      @NonNull TextView registerCenterItemModifyStatus, @NonNull TextView registerCenterItemStatus) {
    this.rootView = rootView;
    this.registerCenterItemArrow = registerCenterItemArrow;
    this.registerCenterItemLabel = registerCenterItemLabel;
    this.registerCenterItemModifyStatus = registerCenterItemModifyStatus;
    this.registerCenterItemStatus = registerCenterItemStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterCenterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the three-argument form called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterCenterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns this layout's RelativeLayout root, not parent,
    // which is what bind and its cast expect; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.register_center_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCenterItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // There are four lookups, each using findViewById on the root and its descendants. For
    // example, a missing modify-status view leaves id equal to
    // R.id.register_center_item_modify_status, and the status lookup after it never runs.
    missingId: {
      id = R.id.register_center_item_arrow;
      ImageView registerCenterItemArrow = rootView.findViewById(id);
      if (registerCenterItemArrow == null) {
        break missingId;
      }

      id = R.id.register_center_item_label;
      TextView registerCenterItemLabel = rootView.findViewById(id);
      if (registerCenterItemLabel == null) {
        break missingId;
      }

      id = R.id.register_center_item_modify_status;
      TextView registerCenterItemModifyStatus = rootView.findViewById(id);
      if (registerCenterItemModifyStatus == null) {
        break missingId;
      }

      id = R.id.register_center_item_status;
      TextView registerCenterItemStatus = rootView.findViewById(id);
      if (registerCenterItemStatus == null) {
        break missingId;
      }

      // This is reached only when all four views were found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new RegisterCenterItemLayoutBinding((RelativeLayout) rootView,
          registerCenterItemArrow, registerCenterItemLabel, registerCenterItemModifyStatus,
          registerCenterItemStatus);
    }
    // The numeric id is turned into its package:type/entry name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
