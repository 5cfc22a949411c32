/*
 * Binds R.layout.hometown_city_item, a LinearLayout root with one TextView found by id. Both
 * inflate overloads produce the tree and pass it to bind, which returns the binding when that
 * TextView is present and otherwise throws a NullPointerException naming it.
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

/**
 * A view binding class for the layout
 */
public final class HometownCityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hometownCity;

  /**
   * Private; bind is the only caller, after confirming that hometownCity is non-null.
   */
  private HometownCityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hometownCity) {
    this.rootView = rootView;
    this.hometownCity = hometownCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until it is
   * added to a container.
   */
  @NonNull
  public static HometownCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HometownCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hometown_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HometownCityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    // A break skips the return and leaves id at R.id.hometown_city for the message.
    missingId: {
      id = R.id.hometown_city;
      TextView hometownCity = rootView.findViewById(id);
      if (hometownCity == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast, or a ClassCastException follows.
      return new HometownCityItemBinding((LinearLayout) rootView, hometownCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
