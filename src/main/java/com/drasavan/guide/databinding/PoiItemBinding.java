/*
 * Wraps an inflated poi_item layout as a ViewBinding: a RelativeLayout root plus direct references
 * to four child views, so callers do not repeat findViewById. Both inflate overloads build the
 * view tree from R.layout.poi_item and pass it to bind. bind looks up each child in a fixed order
 * and throws a NullPointerException naming the first absent id; only when every lookup succeeds
 * does it call the private constructor. All fields are final and set once, so a binding always
 * refers to the tree it was built from.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class PoiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final View poiLine;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView searchMore;

  private PoiItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView poiAddress,
      @NonNull View poiLine, @NonNull TextView poiName, @NonNull TextView searchMore) {
    this.rootView = rootView;
    this.poiAddress = poiAddress;
    this.poiLine = poiLine;
    this.poiName = poiName;
    this.searchMore = searchMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root gets no layout
    // params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Inflating with
    // attach set to false returns the inflated view itself rather than the parent, which is what
    // bind needs. Because attaching happens below, parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.poi_address;
      TextView poiAddress = rootView.findViewById(id);
      if (poiAddress == null) {
        break missingId;
      }

      id = R.id.poi_line;
      View poiLine = rootView.findViewById(id);
      if (poiLine == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = rootView.findViewById(id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.search_more;
      TextView searchMore = rootView.findViewById(id);
      if (searchMore == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new PoiItemBinding((RelativeLayout) rootView, poiAddress, poiLine, poiName,
          searchMore);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null.
    // For example, if the address and line views are found but the name view is not, id is
    // R.id.poi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
