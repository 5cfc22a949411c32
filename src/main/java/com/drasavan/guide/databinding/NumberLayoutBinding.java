/*
 * Binds the number_layout view tree to an immutable holder so callers reach its root LinearLayout
 * and three TextViews through final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which searches the root and its descendants for each required id in a fixed order. It
 * either builds the holder or throws, naming the first id it could not find, so a returned
 * instance never holds a null view.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class NumberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseCountPlusTv;

  @NonNull
  public final TextView chooseCountSubtractTv;

  @NonNull
  public final TextView chooseCountTv;

  private NumberLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseCountPlusTv,
      @NonNull TextView chooseCountSubtractTv, @NonNull TextView chooseCountTv) {
    this.rootView = rootView;
    this.chooseCountPlusTv = chooseCountPlusTv;
    this.chooseCountSubtractTv = chooseCountSubtractTv;
    this.chooseCountTv = chooseCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, while attaching is done below by
    // hand so that bind always receives the inflated root; attachToParent set to true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so it holds the failing id on break; for example, if
      // the plus view is found but the subtract view is not, id ends as
      // R.id.choose_count_subtract_tv.
      id = R.id.choose_count_plus_tv;
      TextView chooseCountPlusTv = rootView.findViewById(id);
      if (chooseCountPlusTv == null) {
        break missingId;
      }

      id = R.id.choose_count_subtract_tv;
      TextView chooseCountSubtractTv = rootView.findViewById(id);
      if (chooseCountSubtractTv == null) {
        break missingId;
      }

      id = R.id.choose_count_tv;
      TextView chooseCountTv = rootView.findViewById(id);
      if (chooseCountTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new NumberLayoutBinding((LinearLayout) rootView, chooseCountPlusTv,
          chooseCountSubtractTv, chooseCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
