/*
 * Wraps one inflated row layout whose root is a RelativeLayout holding a single TextView. inflate
 * builds the view tree and hands it to bind, which looks the TextView up by id and either returns
 * an instance holding both views or throws with the resource name of the missing id.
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

public final class FragmentChooseLocationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking it
   * up by id.
   */
  @NonNull
  public final RelativeLayout chooseLocationItemRoot;

  @NonNull
  public final TextView chooseLocationItemTv;

  private FragmentChooseLocationItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseLocationItemRoot, @NonNull TextView chooseLocationItemTv) {
    this.rootView = rootView;
    this.chooseLocationItemRoot = chooseLocationItemRoot;
    this.chooseLocationItemTv = chooseLocationItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root the parent's
    // layout params without attaching it; attaching happens next only on request, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_location_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLocationItemLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of any other type fails at once with
    // ClassCastException.
    RelativeLayout chooseLocationItemRoot = (RelativeLayout) rootView;
    int id;
    // id lives outside the labelled block so that after the break it still holds the id that was
    // not found.
    missingId: {
      id = R.id.choose_location_item_tv;
      TextView chooseLocationItemTv = rootView.findViewById(id);
      if (chooseLocationItemTv == null) {
        break missingId;
      }
      return new FragmentChooseLocationItemLayoutBinding((RelativeLayout) rootView,
          chooseLocationItemRoot, chooseLocationItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
