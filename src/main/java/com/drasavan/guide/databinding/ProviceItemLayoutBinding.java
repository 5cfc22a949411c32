/*
 * Binds the provice_item_layout tree, a LinearLayout root holding one required TextView. The text
 * view is exposed as a field and the root through getRoot, and both inflate overloads end in bind.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ProviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView province;

  private ProviceItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView province) {
    this.rootView = rootView;
    this.province = province;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the inflated view instead of the parent. The view
    // is added to the parent by hand only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.provice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviceItemLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.province;
      TextView province = rootView.findViewById(id);
      // If R.id.province is absent anywhere under the root, control breaks out here, and the id is
      // turned into its full resource name for the exception message.
      if (province == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ProviceItemLayoutBinding((LinearLayout) rootView, province);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
