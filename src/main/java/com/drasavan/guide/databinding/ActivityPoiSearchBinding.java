/*
 * Binds the view tree of the activity_poi_search layout into an object that exposes its
 * empty-state TextView, CCList, search EditText and Toolbar as final fields. inflate builds the
 * tree and passes it to bind. bind looks up the four required IDs in order and throws, naming the
 * first absent one, before any instance is created.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPoiSearchBinding implements ViewBinding {
  /**
   * Root of the tree; bind fills it by casting the given view to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyPoiView;

  @NonNull
  public final CCList poiList;

  @NonNull
  public final EditText poiSearchView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPoiSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyPoiView,
      @NonNull CCList poiList, @NonNull EditText poiSearchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyPoiView = emptyPoiView;
    this.poiList = poiList;
    this.poiSearchView = poiSearchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root for bind; attaching follows by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the missing view's ID; for instance,
    // without poi_search_view, id ends at R.id.poi_search_view and the message names it.
    missingId: {
      id = R.id.empty_poi_view;
      TextView emptyPoiView = rootView.findViewById(id);
      if (emptyPoiView == null) {
        break missingId;
      }

      id = R.id.poi_list;
      CCList poiList = rootView.findViewById(id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.poi_search_view;
      EditText poiSearchView = rootView.findViewById(id);
      if (poiSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPoiSearchBinding((LinearLayout) rootView, emptyPoiView, poiList,
          poiSearchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
