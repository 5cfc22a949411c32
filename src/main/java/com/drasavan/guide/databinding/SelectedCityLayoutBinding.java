/*
 * Wraps the selected_city_layout view tree and gives typed access to its two text views. Callers
 * either inflate the layout, which then passes the new root to bind, or call bind on a tree they
 * already have. bind looks up each required id and builds the wrapper only if every one is
 * present; otherwise it throws NullPointerException naming the first missing id.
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

public final class SelectedCityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteSelectedCity;

  @NonNull
  public final TextView selectedCityName;

  private SelectedCityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteSelectedCity, @NonNull TextView selectedCityName) {
    this.rootView = rootView;
    this.deleteSelectedCity = deleteSelectedCity;
    this.selectedCityName = selectedCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left false here and done by the addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.selected_city_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedCityLayoutBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.delete_selected_city;
      TextView deleteSelectedCity = rootView.findViewById(id);
      if (deleteSelectedCity == null) {
        break missingId;
      }

      id = R.id.selected_city_name;
      TextView selectedCityName = rootView.findViewById(id);
      if (selectedCityName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new SelectedCityLayoutBinding((LinearLayout) rootView, deleteSelectedCity,
          selectedCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
