/*
 * Gives typed access to the views of the choose_country_fragment layout: two CCList views, a
 * SideBar, a letter TextView, a toolbar and an EditText. Both inflate methods inflate the layout
 * and pass its root to bind, which looks up the six children in a fixed order. The object is built
 * only when every lookup succeeds; the first one that fails ends the search and throws
 * NullPointerException naming that id. Fields are final and set once in the private constructor.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.SideBar;

public final class ChooseCountryFragmentBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout because bind casts the root to that class; getRoot returns it as is.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CCList chooseCountryListview;

  @NonNull
  public final CCList chooseCountrySearch;

  @NonNull
  public final SideBar chooseCountrySidebar;

  @NonNull
  public final TextView chooseCountrySidebarFirstletter;

  @NonNull
  public final Toolbar chooseCountryToolbar;

  @NonNull
  public final EditText countrySearch;

  private ChooseCountryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CCList chooseCountryListview, @NonNull CCList chooseCountrySearch,
      @NonNull SideBar chooseCountrySidebar, @NonNull TextView chooseCountrySidebarFirstletter,
      @NonNull Toolbar chooseCountryToolbar, @NonNull EditText countrySearch) {
    this.rootView = rootView;
    this.chooseCountryListview = chooseCountryListview;
    this.chooseCountrySearch = chooseCountrySearch;
    this.chooseCountrySidebar = chooseCountrySidebar;
    this.chooseCountrySidebarFirstletter = chooseCountrySidebarFirstletter;
    this.chooseCountryToolbar = chooseCountryToolbar;
    this.countrySearch = countrySearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCountryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCountryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; the
    // parent only provides layout parameters. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_country_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCountryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return, with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.choose_country_listview;
      CCList chooseCountryListview = rootView.findViewById(R.id.choose_country_listview);
      if (chooseCountryListview == null) {
        break missingId;
      }

      id = R.id.choose_country_search;
      // findViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than yielding null; this id expects a CCList
      // even though countrySearch below is an EditText.
      CCList chooseCountrySearch = rootView.findViewById(R.id.choose_country_search);
      if (chooseCountrySearch == null) {
        break missingId;
      }

      id = R.id.choose_country_sidebar;
      SideBar chooseCountrySidebar = rootView.findViewById(R.id.choose_country_sidebar);
      if (chooseCountrySidebar == null) {
        break missingId;
      }

      id = R.id.choose_country_sidebar_firstletter;
      TextView chooseCountrySidebarFirstletter = rootView.findViewById(R.id.choose_country_sidebar_firstletter);
      if (chooseCountrySidebarFirstletter == null) {
        break missingId;
      }

      id = R.id.choose_country_toolbar;
      Toolbar chooseCountryToolbar = rootView.findViewById(R.id.choose_country_toolbar);
      if (chooseCountryToolbar == null) {
        break missingId;
      }

      id = R.id.country_search;
      EditText countrySearch = rootView.findViewById(R.id.country_search);
      if (countrySearch == null) {
        break missingId;
      }

      // Runs only after all six views were found; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ChooseCountryFragmentBinding((CoordinatorLayout) rootView, chooseCountryListview,
          chooseCountrySearch, chooseCountrySidebar, chooseCountrySidebarFirstletter,
          chooseCountryToolbar, countrySearch);
    }
    // Example: if choose_country_sidebar is absent, the two CCList lookups succeed, the third
    // breaks, and the message carries that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
