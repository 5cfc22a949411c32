/*
 * Binds the fragment_ready_go_item_layout layout to its one required TextView, readyGoItemTv,
 * under a RelativeLayout root. inflate creates the view tree and calls bind. bind returns the
 * binding or throws a NullPointerException naming the id when the text view is absent.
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

public final class FragmentReadyGoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView readyGoItemTv;

  private FragmentReadyGoItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView readyGoItemTv) {
    this.rootView = rootView;
    this.readyGoItemTv = readyGoItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadyGoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadyGoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root gets the parent's layout params without being added. It is
    // added below only for attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ready_go_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadyGoItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.ready_go_item_tv;
      // A view under this id that is not a TextView fails the cast with ClassCastException instead
      // of reaching the null check.
      TextView readyGoItemTv = (TextView) rootView.findViewById(id);
      if (readyGoItemTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws here after the child was
      // found.
      return new FragmentReadyGoItemLayoutBinding((RelativeLayout) rootView, readyGoItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
