/*
 * Holds typed references to the choose_hometown_fragment views: a toolbar, a card and two CCList
 * lists. inflate creates the view tree and passes its root to bind, which looks up the four
 * children in order and builds the object only when every one exists. The first view not found
 * stops the search and produces a NullPointerException naming its id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

public final class ChooseHometownFragmentBinding implements ViewBinding {
  /**
   * RelativeLayout because bind casts the root to that class; getRoot returns this reference
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar chooseHometownToolbar;

  @NonNull
  public final CardView cityCardview;

  @NonNull
  public final CCList cityListview;

  @NonNull
  public final CCList provinceListview;

  private ChooseHometownFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar chooseHometownToolbar, @NonNull CardView cityCardview,
      @NonNull CCList cityListview, @NonNull CCList provinceListview) {
    this.rootView = rootView;
    this.chooseHometownToolbar = chooseHometownToolbar;
    this.cityCardview = cityCardview;
    this.cityListview = cityListview;
    this.provinceListview = provinceListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseHometownFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseHometownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind sees the
    // right view; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.choose_hometown_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHometownFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, with id left at the
    // missing view.
    missingId: {
      id = R.id.choose_hometown_toolbar;
      Toolbar chooseHometownToolbar = rootView.findViewById(R.id.choose_hometown_toolbar);
      if (chooseHometownToolbar == null) {
        break missingId;
      }

      id = R.id.city_cardview;
      CardView cityCardview = rootView.findViewById(R.id.city_cardview);
      if (cityCardview == null) {
        break missingId;
      }

      id = R.id.city_listview;
      CCList cityListview = rootView.findViewById(R.id.city_listview);
      if (cityListview == null) {
        break missingId;
      }

      id = R.id.province_listview;
      CCList provinceListview = rootView.findViewById(R.id.province_listview);
      if (provinceListview == null) {
        break missingId;
      }

      // Reached only after all four views were found; a root other than a RelativeLayout throws
      // ClassCastException here.
      return new ChooseHometownFragmentBinding((RelativeLayout) rootView, chooseHometownToolbar,
          cityCardview, cityListview, provinceListview);
    }
    // Example: if city_listview and province_listview are both missing, toolbar and card are
    // found, the third lookup breaks, and only city_listview's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
