/*
 * Binds R.layout.im_order_layout, a RelativeLayout root holding a LinearLayout and a ViewPager
 * that are found by id. inflate builds the tree and delegates to bind, which checks the
 * LinearLayout first and the ViewPager second. bind constructs the binding only when both exist,
 * and otherwise names the first missing one in a NullPointerException.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout
 */
public final class ImOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imchatPointLayout;

  /**
   * The view with this id must be this ViewPager class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ViewPager imchatViewpage;

  private ImOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imchatPointLayout, @NonNull ViewPager imchatViewpage) {
    this.rootView = rootView;
    this.imchatPointLayout = imchatPointLayout;
    this.imchatViewpage = imchatViewpage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams; attaching is done by hand afterward and needs a non-null
   * parent.
   */
  @NonNull
  public static ImOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImOrderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if both views are missing, the check on imchat_point_layout breaks first, so the
      // message names only that id.
      id = R.id.imchat_point_layout;
      LinearLayout imchatPointLayout = rootView.findViewById(id);
      if (imchatPointLayout == null) {
        break missingId;
      }

      id = R.id.imchat_viewpage;
      ViewPager imchatViewpage = rootView.findViewById(id);
      if (imchatViewpage == null) {
        break missingId;
      }

      // Reached with both views non-null; the cast requires a RelativeLayout root.
      return new ImOrderLayoutBinding((RelativeLayout) rootView, imchatPointLayout,
          imchatViewpage);
    }
    // Converts the int kept in id into its resource name so the failure points at a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
