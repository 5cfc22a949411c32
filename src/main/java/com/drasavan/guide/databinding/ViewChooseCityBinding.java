/*
 * Binds the view_choose_city layout, a LinearLayout root with three TextViews, and exposes them as
 * final fields. inflate creates the layout and passes it to bind. bind resolves cityNameEnTv,
 * cityNameTv and letterTv in that order and throws, naming the first one that is absent.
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

public final class ViewChooseCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityNameEnTv;

  @NonNull
  public final TextView cityNameTv;

  /**
   * A direct lookup under the root like the other two; the binding sets no text or visibility on
   * it.
   */
  @NonNull
  public final TextView letterTv;

  private ViewChooseCityBinding(@NonNull LinearLayout rootView, @NonNull TextView cityNameEnTv,
      @NonNull TextView cityNameTv, @NonNull TextView letterTv) {
    this.rootView = rootView;
    this.cityNameEnTv = cityNameEnTv;
    this.cityNameTv = cityNameTv;
    this.letterTv = letterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_city, parent, false);
    // This call requires a non-null parent when attachToParent is true; otherwise the root is
    // returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseCityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if city_name_tv and letter_tv are both missing, the first lookup succeeds and the
    // second breaks out, so the message names city_name_tv only.
    missingId: {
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

      // The root must be a LinearLayout for this cast; any other root type fails with
      // ClassCastException.
      return new ViewChooseCityBinding((LinearLayout) rootView, cityNameEnTv, cityNameTv, letterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
