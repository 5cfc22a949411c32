/*
 * Wraps the choose_city_fragment layout so callers reach its toolbar, card, two CCList lists, two
 * SideBar views and two letter TextViews through typed fields instead of repeated lookups. Either
 * inflate method builds the view tree and passes its root to bind; bind can also be called
 * directly on a root that is already inflated. bind finds the eight children in a fixed order and
 * builds the object only if all are present, otherwise it throws. The references are set once in
 * the constructor and never change.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.SideBar;

public final class ChooseCityFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class; getRoot hands back
   * this same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar chooseCityToolbar;

  @NonNull
  public final CardView cityCardview;

  @NonNull
  public final CCList cityListview;

  @NonNull
  public final SideBar citySidebar;

  @NonNull
  public final TextView citySidebarFirstletter;

  @NonNull
  public final CCList countryListview;

  @NonNull
  public final SideBar countrySidebar;

  @NonNull
  public final TextView countrySidebarFirstletter;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ChooseCityFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar chooseCityToolbar, @NonNull CardView cityCardview,
      @NonNull CCList cityListview, @NonNull SideBar citySidebar,
      @NonNull TextView citySidebarFirstletter, @NonNull CCList countryListview,
      @NonNull SideBar countrySidebar, @NonNull TextView countrySidebarFirstletter) {
    this.rootView = rootView;
    this.chooseCityToolbar = chooseCityToolbar;
    this.cityCardview = cityCardview;
    this.cityListview = cityListview;
    this.citySidebar = citySidebar;
    this.citySidebarFirstletter = citySidebarFirstletter;
    this.countryListview = countryListview;
    this.countrySidebar = countrySidebar;
    this.countrySidebarFirstletter = countrySidebarFirstletter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters to the root and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs. The parent, if given, only supplies layout parameters,
    // and attaching is done by hand below. Passing attachToParent as true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_city_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCityFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the
    // missing view, and control falls through to the throw.
    missingId: {
      id = R.id.choose_city_toolbar;
      Toolbar chooseCityToolbar = rootView.findViewById(R.id.choose_city_toolbar);
      if (chooseCityToolbar == null) {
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

      id = R.id.city_sidebar;
      SideBar citySidebar = rootView.findViewById(R.id.city_sidebar);
      if (citySidebar == null) {
        break missingId;
      }

      id = R.id.city_sidebar_firstletter;
      TextView citySidebarFirstletter = rootView.findViewById(R.id.city_sidebar_firstletter);
      if (citySidebarFirstletter == null) {
        break missingId;
      }

      id = R.id.country_listview;
      CCList countryListview = rootView.findViewById(R.id.country_listview);
      if (countryListview == null) {
        break missingId;
      }

      id = R.id.country_sidebar;
      SideBar countrySidebar = rootView.findViewById(R.id.country_sidebar);
      if (countrySidebar == null) {
        break missingId;
      }

      id = R.id.country_sidebar_firstletter;
      TextView countrySidebarFirstletter = rootView.findViewById(R.id.country_sidebar_firstletter);
      if (countrySidebarFirstletter == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ChooseCityFragmentBinding((RelativeLayout) rootView, chooseCityToolbar,
          cityCardview, cityListview, citySidebar, citySidebarFirstletter, countryListview,
          countrySidebar, countrySidebarFirstletter);
    }
    // getResourceName yields the full package:type/entry name. Example: with city_cardview and
    // city_sidebar both absent, the toolbar is found, the card lookup breaks with id at
    // R.id.city_cardview, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
