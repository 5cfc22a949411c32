/*
 * Holds the alert_list_item layout's FrameLayout root and its one TextView. Both inflate overloads
 * end in bind, which looks up dialog_item_text and either returns a filled holder or throws an
 * exception that names the missing id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class AlertListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogItemText;

  /**
   * This constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after the lookup has succeeded.
   */
  private AlertListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogItemText) {
    this.rootView = rootView;
    this.dialogItemText = dialogItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters. Because of that, the view returned here is the item's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.alert_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.dialog_item_text;
      TextView dialogItemText = rootView.findViewById(R.id.dialog_item_text);
      if (dialogItemText == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new AlertListItemBinding((FrameLayout) rootView, dialogItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
