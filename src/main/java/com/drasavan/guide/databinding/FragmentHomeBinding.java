/*
 * Gives typed access to the views of the fragment_home layout. inflate produces the root view,
 * optionally attaches it to a parent, and passes it to bind. bind requires four descendants to be
 * present and with the expected types, including a TabLayout and the app's CustomTextSwitcher; if
 * any is missing, no binding is created.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drasavan.guide.R;
import com.drasavan.guide.ui.widget.CustomTextSwitcher;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose top element has another type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allOrderTv;

  @NonNull
  public final ImageView homeTop1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextSwitcher tvDownUpTextSwitcher;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView allOrderTv,
      @NonNull ImageView homeTop1, @NonNull TabLayout tabLayout,
      @NonNull CustomTextSwitcher tvDownUpTextSwitcher) {
    this.rootView = rootView;
    this.allOrderTv = allOrderTv;
    this.homeTop1 = homeTop1;
    this.tabLayout = tabLayout;
    this.tvDownUpTextSwitcher = tvDownUpTextSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the monitoring SDK whenever an inflater is given.
    View root;
    // Only a null inflater reaches here, and the call on it then throws NullPointerException.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.fragment_home, parent, false);
    } else {
      // The view is inflated unattached, with parent used only for layout params, so the returned
      // object is the layout root.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_home, parent, false);
    }
    // Attaching happens before bind, so if bind throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id on the first view not found, in the order allOrderTv, homeTop1, tabLayout,
    // tvDownUpTextSwitcher, and the code after the block reports that id.
    missingId: {
      id = R.id.allOrderTv;
      TextView allOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (allOrderTv == null) {
        break missingId;
      }

      id = R.id.homeTop1;
      ImageView homeTop1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTop1 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDownUpTextSwitcher;
      // The local is typed as CustomTextSwitcher, so a view with this id of another class fails
      // the cast at this assignment.
      CustomTextSwitcher tvDownUpTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvDownUpTextSwitcher == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, allOrderTv, homeTop1, tabLayout,
          tvDownUpTextSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
