/*
 * Binds the view_sidebar_layout layout. inflate builds it from the resource, optionally adds it to
 * a parent, and passes the root to bind. bind requires a SideBarSortView with ID sortView and a
 * TextView with ID tvTips under a RelativeLayout root. Callers reach both views through the public
 * fields and show getRoot.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.drasavan.guide.ui.widget.sidebar.SideBarSortView;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ViewSidebarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.sortView and declared as SideBarSortView. findChildViewById returns whatever
   * type the assignment asks for, so a view of another class with this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SideBarSortView sortView;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after both lookups returned non-null, so sortView and tvTips are never
   * null.
   */
  private ViewSidebarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SideBarSortView sortView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.sortView = sortView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSidebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root with addView only when attachToParent is true. That path
   * needs a non-null parent, and the returned root is the layout's RelativeLayout, not the parent.
   */
  @NonNull
  public static ViewSidebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (!(inflater instanceof LayoutInflater)) {
      View root = inflater.inflate(R.layout.view_sidebar_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    LayoutInflater layoutInflater = (LayoutInflater) inflater;
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.view_sidebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSidebarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // sortView is checked before tvTips. If both are missing, id still holds R.id.sortView when
    // the block is left, so only that name appears in the error.
    missingId: {
      id = R.id.sortView;
      SideBarSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewSidebarLayoutBinding((RelativeLayout) rootView, sortView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
