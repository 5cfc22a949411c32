/*
 * Gives typed access to the views of the fragment_district layout. The inflate overloads create
 * the root and pass it to bind, which finds the six required descendants by id. If any is missing,
 * bind throws an exception naming it; if all are found, it builds the immutable binding. getRoot
 * then returns the same LinearLayout that bind received, for the caller to place on screen.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentDistrictBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RecyclerView distRv;

  @NonNull
  public final LinearLayout fragmentListEmpty;

  @NonNull
  public final LinearLayout searchLlSearch;

  @NonNull
  public final EditText searchTvSearch;

  private FragmentDistrictBinding(@NonNull LinearLayout rootView, @NonNull TextView countryName,
      @NonNull ImageView deleteIv, @NonNull RecyclerView distRv,
      @NonNull LinearLayout fragmentListEmpty, @NonNull LinearLayout searchLlSearch,
      @NonNull EditText searchTvSearch) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.deleteIv = deleteIv;
    this.distRv = distRv;
    this.fragmentListEmpty = fragmentListEmpty;
    this.searchLlSearch = searchLlSearch;
    this.searchTvSearch = searchTvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the monitoring SDK whenever an inflater is given.
    View root;
    // This branch is taken only when inflater is null, because the parameter type already makes
    // every non-null inflater an instance; the call here then throws NullPointerException.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.fragment_district, parent, false);
    } else {
      // The layout id and parent are passed with attachToRoot false, so the returned view is the
      // layout's own root and not the parent.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_district, parent, false);
    }
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistrictBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The checks run in the order written, and the first null one breaks out with id still set to
    // it. For example, if distRv is missing, countryName and deleteIv were already found, and the
    // error names distRv.
    missingId: {
      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.distRv;
      RecyclerView distRv = ViewBindings.findChildViewById(rootView, id);
      if (distRv == null) {
        break missingId;
      }

      id = R.id.fragment_list_empty;
      LinearLayout fragmentListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListEmpty == null) {
        break missingId;
      }

      id = R.id.search_ll_search;
      LinearLayout searchLlSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchLlSearch == null) {
        break missingId;
      }

      id = R.id.search_tv_search;
      EditText searchTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchTvSearch == null) {
        break missingId;
      }

      return new FragmentDistrictBinding((LinearLayout) rootView, countryName, deleteIv, distRv,
          fragmentListEmpty, searchLlSearch, searchTvSearch);
    }
    // The numeric id is turned into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
