/*
 * Binds the fragment_bottom_tab layout: a ConstraintLayout root holding a RecyclerView and an
 * ImageView. inflate creates the tree and hands it to bind. bind finds bottom_tab_list and then
 * tabBanner by id, and returns a binding holding both or throws naming the first id missing.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentBottomTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView bottomTabList;

  public final ImageView tabBanner;

  private FragmentBottomTabBinding(ConstraintLayout rootView, RecyclerView bottomTabList,
      ImageView tabBanner) {
    this.rootView = rootView;
    this.bottomTabList = bottomTabList;
    this.tabBanner = tabBanner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomTabBinding inflate(LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  public static FragmentBottomTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching and added below only on request; parent must be
    // non-null when attachToParent is true.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomTabBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.bottom_tab_list;
      RecyclerView bottomTabList = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabList == null) {
        break missingId;
      }

      // This lookup runs only after bottom_tab_list was found, so a miss here reports tabBanner
      // alone.
      id = R.id.tabBanner;
      ImageView tabBanner = ViewBindings.findChildViewById(rootView, id);
      if (tabBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBottomTabBinding((ConstraintLayout) rootView, bottomTabList, tabBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
