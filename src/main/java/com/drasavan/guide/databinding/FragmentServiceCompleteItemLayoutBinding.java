/*
 * Holds typed references to the views of the fragment_service_complete_item_layout layout, which
 * has a RelativeLayout root and one required TextView. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up the child by ID and returns a new binding. If the child
 * is missing, bind throws a NullPointerException that names the missing resource.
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

import com.drasavan.guide.R;

public final class FragmentServiceCompleteItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView serviceCompleteItemTv;

  private FragmentServiceCompleteItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView serviceCompleteItemTv) {
    this.rootView = rootView;
    this.serviceCompleteItemTv = serviceCompleteItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceCompleteItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCompleteItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false so that it returns the layout's own
    // root and not the parent. The parent, when given, still supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_service_complete_item_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCompleteItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still set to
    // the ID that could not be found.
    missingId: {
      id = R.id.service_complete_item_tv;
      TextView serviceCompleteItemTv = rootView.findViewById(id);
      if (serviceCompleteItemTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, so binding any other kind of root
      // view fails with a ClassCastException.
      return new FragmentServiceCompleteItemLayoutBinding((RelativeLayout) rootView, serviceCompleteItemTv);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
