/*
 * Holds the six child views of the choose_car_fragment layout under a RelativeLayout root: two
 * CCList views, a CardView, a SideBar, a TextView and a Toolbar. inflate builds the tree, attaches
 * it to a parent if asked, and delegates to bind. bind looks up each view by id in a fixed order
 * and returns a holder with all of them, or throws, naming the first id it did not find. The
 * fields are final and assigned once in the private constructor, so a holder always refers to the
 * same views.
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

public final class ChooseCarFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CCList carBrandListview;

  @NonNull
  public final CardView carModelCardview;

  @NonNull
  public final CCList carModelListview;

  @NonNull
  public final SideBar carSidebar;

  @NonNull
  public final TextView carSidebarFirstletter;

  @NonNull
  public final Toolbar chooseCarToolbar;

  /**
   * This constructor is private, so instances exist only after bind has resolved every view.
   */
  private ChooseCarFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CCList carBrandListview, @NonNull CardView carModelCardview,
      @NonNull CCList carModelListview, @NonNull SideBar carSidebar,
      @NonNull TextView carSidebarFirstletter, @NonNull Toolbar chooseCarToolbar) {
    this.rootView = rootView;
    this.carBrandListview = carBrandListview;
    this.carModelCardview = carModelCardview;
    this.carModelListview = carModelListview;
    this.carSidebar = carSidebar;
    this.carSidebarFirstletter = carSidebarFirstletter;
    this.chooseCarToolbar = chooseCarToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is returned unattached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the fragment root itself. Attaching is
    // done by the next step.
    View root = inflater.inflate(R.layout.choose_car_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCarFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Example: if car_model_listview and choose_car_toolbar are both absent, the break happens at
    // car_model_listview, so that id is reported and the later lookups are skipped.
    missingId: {
      id = R.id.car_brand_listview;
      CCList carBrandListview = rootView.findViewById(R.id.car_brand_listview);
      if (carBrandListview == null) {
        break missingId;
      }

      id = R.id.car_model_cardview;
      CardView carModelCardview = rootView.findViewById(R.id.car_model_cardview);
      if (carModelCardview == null) {
        break missingId;
      }

      id = R.id.car_model_listview;
      CCList carModelListview = rootView.findViewById(R.id.car_model_listview);
      if (carModelListview == null) {
        break missingId;
      }

      id = R.id.car_sidebar;
      // The result is cast to SideBar when it is assigned, so a view with this id of another class
      // fails with ClassCastException rather than being reported as missing.
      SideBar carSidebar = rootView.findViewById(R.id.car_sidebar);
      if (carSidebar == null) {
        break missingId;
      }

      id = R.id.car_sidebar_firstletter;
      TextView carSidebarFirstletter = rootView.findViewById(R.id.car_sidebar_firstletter);
      if (carSidebarFirstletter == null) {
        break missingId;
      }

      id = R.id.choose_car_toolbar;
      Toolbar chooseCarToolbar = rootView.findViewById(R.id.choose_car_toolbar);
      if (chooseCarToolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all six lookups have passed.
      return new ChooseCarFragmentBinding((RelativeLayout) rootView, carBrandListview,
          carModelCardview, carModelListview, carSidebar, carSidebarFirstletter, chooseCarToolbar);
    }
    // Reached only by a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
