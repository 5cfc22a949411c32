/*
 * Binds the activity_car_list layout, a LinearLayout root that contains a CCList and an appcompat
 * Toolbar, to typed fields. inflate inflates the layout and hands the root to bind. bind looks up
 * both views and throws NullPointerException naming the first id it cannot find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CCList, so the view under car_list must be a CCList or a subclass, otherwise the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final CCList carList;

  @NonNull
  public final Toolbar carListTitle;

  private ActivityCarListBinding(@NonNull LinearLayout rootView, @NonNull CCList carList,
      @NonNull Toolbar carListTitle) {
    this.rootView = rootView;
    this.carList = carList;
    this.carListTitle = carListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.car_list;
      CCList carList = rootView.findViewById(id);
      if (carList == null) {
        break missingId;
      }

      id = R.id.car_list_title;
      Toolbar carListTitle = rootView.findViewById(id);
      if (carListTitle == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the cast requires a LinearLayout root.
      return new ActivityCarListBinding((LinearLayout) rootView, carList, carListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
