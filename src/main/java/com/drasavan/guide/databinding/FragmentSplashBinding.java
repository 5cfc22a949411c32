/*
 * Binds the fragment_splash layout, a RelativeLayout root with a TextView and a ViewPager. Both
 * inflate overloads create the layout and delegate to bind. bind looks up the two children in
 * order and builds the binding only if both exist. Otherwise it throws a NullPointerException that
 * names the missing ID.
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
import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView envEnterace;

  @NonNull
  public final ViewPager guideViewpage;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView envEnterace,
      @NonNull ViewPager guideViewpage) {
    this.rootView = rootView;
    this.envEnterace = envEnterace;
    this.guideViewpage = guideViewpage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, while the parent still
    // supplies the layout params. The optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent requires a non-null parent, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that was actually missing. For
    // example, if env_enterace is found but guide_viewpage is not, the message names
    // guide_viewpage.
    missingId: {
      id = R.id.env_enterace;
      TextView envEnterace = rootView.findViewById(id);
      if (envEnterace == null) {
        break missingId;
      }

      id = R.id.guide_viewpage;
      ViewPager guideViewpage = rootView.findViewById(id);
      if (guideViewpage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise the cast throws a ClassCastException even
      // though both children were found.
      return new FragmentSplashBinding((RelativeLayout) rootView, envEnterace, guideViewpage);
    }
    // The int ID is converted to its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
