/*
 * Binds the fragment_poi_map_dialog layout, with a ConstraintLayout root, to five required
 * children: a CCMapView, three TextViews and an androidx Toolbar. inflate only creates the view
 * tree and passes the root to bind. bind looks each id up in a fixed order and stops at the first
 * missing one. That id's resource name goes into the thrown exception. When all five are found,
 * the binding holds them in final fields for the caller to use.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garravex.mobile.amap.CCMapView;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPoiMapDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCMapView poiMap;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final Toolbar toolbar4;

  private FragmentPoiMapDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CCMapView poiMap,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull Toolbar toolbar4) {
    this.rootView = rootView;
    this.poiMap = poiMap;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.toolbar4 = toolbar4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The optional addView below does
    // the attaching, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poi_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiMapDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      // The map view is looked up first, so a layout missing both it and a text view reports
      // poi_map.
      id = R.id.poi_map;
      CCMapView poiMap = (CCMapView) rootView.findViewById(id);
      if (poiMap == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = (TextView) rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = (TextView) rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = (TextView) rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.toolbar4;
      // This cast needs the androidx appcompat Toolbar. A platform android.widget.Toolbar is not
      // that type, so it would fail with ClassCastException rather than the missing-id exception.
      Toolbar toolbar4 = (Toolbar) rootView.findViewById(id);
      if (toolbar4 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentPoiMapDialogBinding((ConstraintLayout) rootView, poiMap, textView27,
          textView28, textView29, toolbar4);
    }
    // id still holds the step that broke out. For example, a missing textView28 yields a message
    // ending in the resource name for textView28.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
