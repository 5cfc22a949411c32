/*
 * Binds the alert_content_list layout: a LinearLayout root that holds a ListView. Both inflate
 * overloads pass the inflated root to bind. bind requires dialog_list_view among the root's
 * descendants and throws with its resource name if the view is absent. The second LinearLayout
 * field is the root itself, so it and getRoot return the same object.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class AlertContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dialogListView;

  @NonNull
  public final LinearLayout hbcAlertDialogLayout;

  private AlertContentListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogListView, @NonNull LinearLayout hbcAlertDialogLayout) {
    this.rootView = rootView;
    this.dialogListView = dialogListView;
    this.hbcAlertDialogLayout = hbcAlertDialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertContentListBinding bind(@NonNull View rootView) {
    int id;
    // dialog_list_view is the only lookup, so it is the only ID this error path can report.
    missingId: {
      id = R.id.dialog_list_view;
      ListView dialogListView = rootView.findViewById(id);
      if (dialogListView == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root view, cast to the same type as rootView.
      LinearLayout hbcAlertDialogLayout = (LinearLayout) rootView;

      return new AlertContentListBinding((LinearLayout) rootView, dialogListView,
          hbcAlertDialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
