/*
 * Binds workbench_tab_layout, a LinearLayout root holding a nested LinearLayout and a
 * CCFixScreenCommonTabLayout, to typed fields. inflate creates the view tree from the layout and
 * calls bind on its root. bind resolves the two children by id in field order and returns a
 * binding only when both are found. When one is absent, it throws with that child's resource name.
 * getRoot() is the outer LinearLayout, separate from receivedOrderCountLayout.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.uikit.tab.CCFixScreenCommonTabLayout;
import com.drasavan.guide.R;

public final class WorkbenchTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout receivedOrderCountLayout;

  /**
   * The type comes from an external UI library; the lookup below returns it through findViewById's
   * generic return type, with no explicit cast.
   */
  @NonNull
  public final CCFixScreenCommonTabLayout tablayout;

  private WorkbenchTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout receivedOrderCountLayout,
      @NonNull CCFixScreenCommonTabLayout tablayout) {
    this.rootView = rootView;
    this.receivedOrderCountLayout = receivedOrderCountLayout;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout_ attributes in effect
    // while the caller still controls whether it is added.
    View root = inflater.inflate(R.layout.workbench_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchTabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.received_order_count_layout;
      LinearLayout receivedOrderCountLayout = rootView.findViewById(id);
      if (receivedOrderCountLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // If the view with this id has a different class, the implicit cast to
      // CCFixScreenCommonTabLayout throws ClassCastException rather than breaking out.
      CCFixScreenCommonTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      // Both children are present here; the cast of rootView is the last check and requires a
      // LinearLayout root.
      return new WorkbenchTabLayoutBinding((LinearLayout) rootView, receivedOrderCountLayout,
          tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
