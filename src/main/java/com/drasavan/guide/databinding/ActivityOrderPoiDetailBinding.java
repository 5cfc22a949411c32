/*
 * Holds typed references to the POI detail layout under a RelativeLayout root: a map view, a
 * RecyclerView, two TextViews, a nested RelativeLayout and a Toolbar. bind resolves the six
 * children in order and builds the binding only when each one is present; both inflate overloads
 * lead into it. Nothing here configures the map or the list, since the binding only stores
 * references.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.amap.CCMapView;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderPoiDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mapRestore;

  @NonNull
  public final RecyclerView orderAddressDetailList;

  @NonNull
  public final TextView orderListServiceCity;

  @NonNull
  public final CCMapView orderPoiDetailMap;

  /**
   * A separate RelativeLayout child found by its own ID; it is not the root, although it has the
   * same type.
   */
  @NonNull
  public final RelativeLayout poiBottomLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOrderPoiDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mapRestore, @NonNull RecyclerView orderAddressDetailList,
      @NonNull TextView orderListServiceCity, @NonNull CCMapView orderPoiDetailMap,
      @NonNull RelativeLayout poiBottomLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mapRestore = mapRestore;
    this.orderAddressDetailList = orderAddressDetailList;
    this.orderListServiceCity = orderListServiceCity;
    this.orderPoiDetailMap = orderPoiDetailMap;
    this.poiBottomLayout = poiBottomLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; attaching, when asked for, is
    // done by addView.
    View root = inflater.inflate(R.layout.activity_order_poi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPoiDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the error thrown below.
    missingId: {
      // mapRestore is looked up first, so it is the one reported when several views are missing.
      id = R.id.map_restore;
      TextView mapRestore = rootView.findViewById(id);
      if (mapRestore == null) {
        break missingId;
      }

      id = R.id.order_address_detail_list;
      RecyclerView orderAddressDetailList = rootView.findViewById(id);
      if (orderAddressDetailList == null) {
        break missingId;
      }

      id = R.id.order_list_service_city;
      TextView orderListServiceCity = rootView.findViewById(id);
      if (orderListServiceCity == null) {
        break missingId;
      }

      id = R.id.order_poi_detail_map;
      // Assigning to CCMapView casts the found view, so a different view class under this ID
      // throws ClassCastException here rather than breaking out.
      CCMapView orderPoiDetailMap = rootView.findViewById(id);
      if (orderPoiDetailMap == null) {
        break missingId;
      }

      id = R.id.poi_bottom_layout;
      RelativeLayout poiBottomLayout = rootView.findViewById(id);
      if (poiBottomLayout == null) {
        break missingId;
      }

      // The search is limited to this root and its descendants, so views with the ID toolbar in
      // other layouts do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached with all six views non-null; the root itself must be a RelativeLayout for the cast
      // to succeed.
      return new ActivityOrderPoiDetailBinding((RelativeLayout) rootView, mapRestore,
          orderAddressDetailList, orderListServiceCity, orderPoiDetailMap, poiBottomLayout,
          toolbar);
    }
    // A layout without poi_bottom_layout, for example, gives a message ending in
    // "id/poi_bottom_layout", because the toolbar lookup after it is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
