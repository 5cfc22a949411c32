/*
 * Gives typed access to the thirteen views of the choose_mulit_city_fragment layout: city and
 * country lists with their SideBar views and letter TextViews, a toolbar, a card, and a group for
 * chosen cities made of a RecyclerView, a count TextView, its RelativeLayout and a save TextView.
 * inflate builds the view tree and hands the root to bind, which checks each child in a fixed
 * order before the object is created. Any child not found stops the search and raises a
 * NullPointerException that names its id. Every field is final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.SideBar;

public final class ChooseMulitCityFragmentBinding implements ViewBinding {
  /**
   * Typed RelativeLayout since bind casts the root to it; getRoot returns this reference.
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
   * Declared as a TextView, so the layout must use TextView or a subclass under save_selected_city
   * for bind to succeed.
   */
  @NonNull
  public final TextView saveSelectedCity;

  /**
   * A RecyclerView found inside the root; bind fails if the layout holds a view of another class
   * under this id.
   */
  @NonNull
  public final RecyclerView selectedCitiesRecyclerview;

  @NonNull
  public final TextView selectedCityCount;

  /**
   * A RelativeLayout nested inside the root, separate from rootView though of the same class.
   */
  @NonNull
  public final RelativeLayout selectedCityCountLayout;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument for null
   * first; parameters come in the same order as the lookups.
   */
  private ChooseMulitCityFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar chooseCityToolbar, @NonNull CardView cityCardview,
      @NonNull CCList cityListview, @NonNull SideBar citySidebar,
      @NonNull TextView citySidebarFirstletter, @NonNull CCList countryListview,
      @NonNull SideBar countrySidebar, @NonNull TextView countrySidebarFirstletter,
      @NonNull TextView saveSelectedCity, @NonNull RecyclerView selectedCitiesRecyclerview,
      @NonNull TextView selectedCityCount, @NonNull RelativeLayout selectedCityCountLayout) {
    this.rootView = rootView;
    this.chooseCityToolbar = chooseCityToolbar;
    this.cityCardview = cityCardview;
    this.cityListview = cityListview;
    this.citySidebar = citySidebar;
    this.citySidebarFirstletter = citySidebarFirstletter;
    this.countryListview = countryListview;
    this.countrySidebar = countrySidebar;
    this.countrySidebarFirstletter = countrySidebarFirstletter;
    this.saveSelectedCity = saveSelectedCity;
    this.selectedCitiesRecyclerview = selectedCitiesRecyclerview;
    this.selectedCityCount = selectedCityCount;
    this.selectedCityCountLayout = selectedCityCountLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseMulitCityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseMulitCityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself rather than the parent, which bind
    // requires; the parent only lends layout parameters. attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.choose_mulit_city_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseMulitCityFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id at
    // the absent view, so control reaches the throw.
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

      // The first eight lookups use the same ids as ChooseCityFragmentBinding; the four below
      // cover the chosen-city views.
      id = R.id.save_selected_city;
      TextView saveSelectedCity = rootView.findViewById(R.id.save_selected_city);
      if (saveSelectedCity == null) {
        break missingId;
      }

      id = R.id.selected_cities_recyclerview;
      // findViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException at this assignment instead of returning null.
      RecyclerView selectedCitiesRecyclerview = rootView.findViewById(R.id.selected_cities_recyclerview);
      if (selectedCitiesRecyclerview == null) {
        break missingId;
      }

      id = R.id.selected_city_count;
      TextView selectedCityCount = rootView.findViewById(R.id.selected_city_count);
      if (selectedCityCount == null) {
        break missingId;
      }

      id = R.id.selected_city_count_layout;
      RelativeLayout selectedCityCountLayout = rootView.findViewById(R.id.selected_city_count_layout);
      if (selectedCityCountLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new ChooseMulitCityFragmentBinding((RelativeLayout) rootView, chooseCityToolbar,
          cityCardview, cityListview, citySidebar, citySidebarFirstletter, countryListview,
          countrySidebar, countrySidebarFirstletter, saveSelectedCity, selectedCitiesRecyclerview,
          selectedCityCount, selectedCityCountLayout);
    }
    // Example: if selected_city_count is absent, the first ten lookups succeed, the eleventh
    // breaks with id at R.id.selected_city_count, and the message gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
