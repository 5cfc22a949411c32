/*
 * Binds the fragment_choose_location layout, whose root is a RelativeLayout holding a title, a
 * RecyclerView, a separator view and a bottom bar with two text buttons. inflate creates the tree
 * and hands it to bind. bind resolves the six ids in order and throws naming the first missing
 * one, otherwise it returns a holder of final references.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentChooseLocationBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a RelativeLayout, and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chooseLocationBottomLayout;

  @NonNull
  public final TextView chooseLocationButton;

  @NonNull
  public final TextView chooseLocationCancelButton;

  /**
   * Typed as plain View, so no subclass is assumed; any view class carrying this id satisfies
   * bind.
   */
  @NonNull
  public final View chooseLocationLine;

  @NonNull
  public final RecyclerView chooseLocationRv;

  @NonNull
  public final TextView chooseLocationTitle;

  /**
   * Private; bind supplies every argument after its null check.
   */
  private FragmentChooseLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chooseLocationBottomLayout, @NonNull TextView chooseLocationButton,
      @NonNull TextView chooseLocationCancelButton, @NonNull View chooseLocationLine,
      @NonNull RecyclerView chooseLocationRv, @NonNull TextView chooseLocationTitle) {
    this.rootView = rootView;
    this.chooseLocationBottomLayout = chooseLocationBottomLayout;
    this.chooseLocationButton = chooseLocationButton;
    this.chooseLocationCancelButton = chooseLocationCancelButton;
    this.chooseLocationLine = chooseLocationLine;
    this.chooseLocationRv = chooseLocationRv;
    this.chooseLocationTitle = chooseLocationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; attaching to parent, if asked, follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress, so the break hands the throw the exact failing id, for
    // example R.id.choose_location_rv when the list is missing.
    missingId: {
      id = R.id.choose_location_bottom_layout;
      LinearLayout chooseLocationBottomLayout = rootView.findViewById(id);
      if (chooseLocationBottomLayout == null) {
        break missingId;
      }

      id = R.id.choose_location_button;
      TextView chooseLocationButton = rootView.findViewById(id);
      if (chooseLocationButton == null) {
        break missingId;
      }

      id = R.id.choose_location_cancel_button;
      TextView chooseLocationCancelButton = rootView.findViewById(id);
      if (chooseLocationCancelButton == null) {
        break missingId;
      }

      id = R.id.choose_location_line;
      View chooseLocationLine = rootView.findViewById(id);
      if (chooseLocationLine == null) {
        break missingId;
      }

      id = R.id.choose_location_rv;
      RecyclerView chooseLocationRv = rootView.findViewById(id);
      if (chooseLocationRv == null) {
        break missingId;
      }

      id = R.id.choose_location_title;
      TextView chooseLocationTitle = rootView.findViewById(id);
      if (chooseLocationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentChooseLocationBinding((RelativeLayout) rootView,
          chooseLocationBottomLayout, chooseLocationButton, chooseLocationCancelButton,
          chooseLocationLine, chooseLocationRv, chooseLocationTitle);
    }
    // Produces a readable package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
