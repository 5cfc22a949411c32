/*
 * Holds typed references to the views of the view_selected_choose_city layout: three TextViews and
 * an ImageView under a LinearLayout root. inflate creates the tree from the layout and passes it
 * to bind, which finds the four children by id. bind builds the binding only after every lookup
 * succeeds. If a lookup fails, it reports the resource name of the first missing child instead of
 * returning a partial binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ViewSelectedChooseCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityNameEnTv;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final TextView letterTv;

  @NonNull
  public final ImageView selectedIcon;

  private ViewSelectedChooseCityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityNameEnTv, @NonNull TextView cityNameTv, @NonNull TextView letterTv,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.cityNameEnTv = cityNameEnTv;
    this.cityNameTv = cityNameTv;
    this.letterTv = letterTv;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a standalone tree that the
    // caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectedChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_selected_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectedChooseCityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id available after the labeled block
      // when a break exits it.
      id = R.id.city_name_en_tv;
      TextView cityNameEnTv = rootView.findViewById(id);
      if (cityNameEnTv == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      TextView cityNameTv = rootView.findViewById(id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.letter_tv;
      TextView letterTv = rootView.findViewById(id);
      if (letterTv == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = rootView.findViewById(id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root element is a LinearLayout; any other root
      // type throws ClassCastException.
      return new ViewSelectedChooseCityBinding((LinearLayout) rootView, cityNameEnTv, cityNameTv,
          letterTv, selectedIcon);
    }
    // This point is reached only through a break, so id is always the id of a child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
