/*
 * Gives typed access to the three TextViews of the choose_country_item_layout layout; inflate
 * builds the view tree and bind checks that catalog, code and title are each present before the
 * object is made.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ChooseCountryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView title;

  private ChooseCountryItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull TextView code, @NonNull TextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.code = code;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCountryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCountryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.choose_country_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCountryItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each null result breaks out of this labeled block, skipping the return, with id naming the
    // absent view.
    missingId: {
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(R.id.catalog);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(R.id.code);
      if (code == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChooseCountryItemLayoutBinding((LinearLayout) rootView, catalog, code, title);
    }
    // Example: if code is absent, catalog is found, the second lookup breaks, and the message
    // gives code's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
