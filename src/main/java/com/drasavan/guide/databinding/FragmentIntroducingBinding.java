/*
 * Binds a ConstraintLayout screen holding a CCList, a TextView and a Toolbar. inflate creates the
 * tree and defers to bind, which looks the three ids up in order and throws with the resource name
 * of the first one absent, otherwise returning an instance with all three fields set.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentIntroducingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCList imageList;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentIntroducingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCList imageList, @NonNull TextView nextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.nextView = nextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroducingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroducingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but stays detached; the addView below runs only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_introducing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroducingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which id is reported: with both image_list and toolbar absent, the
      // message names image_list.
      id = R.id.image_list;
      CCList imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }
      id = R.id.next_view;
      TextView nextView = rootView.findViewById(id);
      if (nextView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast runs only after all three lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentIntroducingBinding((ConstraintLayout) rootView, imageList, nextView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
