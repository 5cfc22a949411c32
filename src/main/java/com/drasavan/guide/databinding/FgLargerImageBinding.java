/*
 * Binds the fg_larger_image layout, whose RelativeLayout root contains a Button, a FixViewPager, a
 * title TextView and two RelativeLayout children. The inflate overloads create the tree and
 * delegate to bind, which checks the five ids in turn and throws an exception naming the first one
 * absent. Only a complete set yields a binding, and callers then read the views from the public
 * fields instead of repeating lookups.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.album.widget.FixViewPager;
import com.drasavan.guide.R;

public final class FgLargerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button16;

  /**
   * FixViewPager comes from a library package outside this one. bind receives it through
   * findViewById's generic return, so a view with this id but of another type fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public final FixViewPager largerImgPager;

  @NonNull
  public final TextView largerImgTitle;

  @NonNull
  public final RelativeLayout largerImgTitlebar;

  @NonNull
  public final RelativeLayout searchBackRl;

  private FgLargerImageBinding(@NonNull RelativeLayout rootView, @NonNull Button button16,
      @NonNull FixViewPager largerImgPager, @NonNull TextView largerImgTitle,
      @NonNull RelativeLayout largerImgTitlebar, @NonNull RelativeLayout searchBackRl) {
    this.rootView = rootView;
    this.button16 = button16;
    this.largerImgPager = largerImgPager;
    this.largerImgTitle = largerImgTitle;
    this.largerImgTitlebar = largerImgTitlebar;
    this.searchBackRl = searchBackRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgLargerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root lacks layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgLargerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_larger_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLargerImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This is the first id checked; if button16 is absent, the exception names it and no further
      // lookups happen.
      id = R.id.button16;
      Button button16 = rootView.findViewById(R.id.button16);
      if (button16 == null) {
        break missingId;
      }

      id = R.id.larger_img_pager;
      FixViewPager largerImgPager = rootView.findViewById(R.id.larger_img_pager);
      if (largerImgPager == null) {
        break missingId;
      }

      id = R.id.larger_img_title;
      TextView largerImgTitle = rootView.findViewById(R.id.larger_img_title);
      if (largerImgTitle == null) {
        break missingId;
      }

      id = R.id.larger_img_titlebar;
      RelativeLayout largerImgTitlebar = rootView.findViewById(R.id.larger_img_titlebar);
      if (largerImgTitlebar == null) {
        break missingId;
      }

      id = R.id.search_back_rl;
      RelativeLayout searchBackRl = rootView.findViewById(R.id.search_back_rl);
      if (searchBackRl == null) {
        break missingId;
      }

      // Arguments follow field order, and the root must be a RelativeLayout for the cast to
      // succeed.
      return new FgLargerImageBinding((RelativeLayout) rootView, button16, largerImgPager,
          largerImgTitle, largerImgTitlebar, searchBackRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
