/*
 * Maps activity_map to typed fields: inflate builds the tree and bind casts the root, then looks
 * up two children, returning a binding or throwing on the first missing id. The main field and
 * rootView hold the same object, because bind reuses the cast root for main instead of looking it
 * up.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.mapbox.maps.MapView;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * Holds the views of R.layout.activity_map: a LinearLayout root (R.id.main) with a Toolbar under
 * R.id.toolbar_map and a MapView under R.id.map.
 */
public final class ActivityMapBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout main;

  public final MapView map;

  public final Toolbar toolbarMap;

  private ActivityMapBinding(LinearLayout rootView, LinearLayout main, MapView map,
      Toolbar toolbarMap) {
    this.rootView = rootView;
    this.main = main;
    this.map = map;
    this.toolbarMap = toolbarMap;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false; attaching, when asked for, is the addView below, which
    // needs a non-null parent.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMapBinding bind(View rootView) {
    // On a miss, id holds the missing view's id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.map;
      // Only the root's children are searched, so an R.id.map set on the root element itself would
      // not be found here.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.toolbar_map;
      Toolbar toolbarMap = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMap == null) {
        break missingId;
      }

      return new ActivityMapBinding((LinearLayout) rootView, main, map, toolbarMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
