/*
 * Wraps the view tree built from R.layout.fragment_workbench and keeps direct, typed references to
 * thirteen of its views plus the RelativeLayout root. Callers get an instance through either
 * inflate overload, which inflates the layout and hands the result to bind, or by calling bind on
 * a tree they already have. bind looks up each view by id in a fixed order and reaches the private
 * constructor only after every lookup succeeds, so a built instance never holds a null field. A
 * missing view ends binding with a NullPointerException that names that view's resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.drasavan.guide.R;
import com.drasavan.guide.business.order.widget.WorkbenchTabLayout;
import com.drasavan.guide.common.widget.CustomScrollViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout
 */
public final class FragmentWorkbenchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the tree's top view, so it
   * is the same object that contains every view below.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, and bind builds an instance
   * only after confirming that every view exists, so callers can use these fields without null
   * checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout homeMoreOrder;

  @NonNull
  public final AppCompatTextView homeMoreOrderLabel;

  @NonNull
  public final AppCompatTextView homeWorkbenchTitle;

  @NonNull
  public final ImageView registerEnteraceEndIcon;

  @NonNull
  public final TextView registerEnteraceIcon;

  @NonNull
  public final RelativeLayout registerEnteraceLayout;

  @NonNull
  public final TextView registerEnteraceSubTitle;

  @NonNull
  public final TextView registerEnteraceTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WorkbenchTabLayout workbenchTablayout;

  @NonNull
  public final AppCompatImageView workbenchTopBg;

  @NonNull
  public final CustomScrollViewPager workbenchViewpager;

  /**
   * Private so that instances come only from bind, which has already checked every argument; it
   * stores the references as given and does no lookup of its own.
   */
  private FragmentWorkbenchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout homeMoreOrder,
      @NonNull AppCompatTextView homeMoreOrderLabel, @NonNull AppCompatTextView homeWorkbenchTitle,
      @NonNull ImageView registerEnteraceEndIcon, @NonNull TextView registerEnteraceIcon,
      @NonNull RelativeLayout registerEnteraceLayout, @NonNull TextView registerEnteraceSubTitle,
      @NonNull TextView registerEnteraceTitle, @NonNull Toolbar toolbar,
      @NonNull WorkbenchTabLayout workbenchTablayout, @NonNull AppCompatImageView workbenchTopBg,
      @NonNull CustomScrollViewPager workbenchViewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.homeMoreOrder = homeMoreOrder;
    this.homeMoreOrderLabel = homeMoreOrderLabel;
    this.homeWorkbenchTitle = homeWorkbenchTitle;
    this.registerEnteraceEndIcon = registerEnteraceEndIcon;
    this.registerEnteraceIcon = registerEnteraceIcon;
    this.registerEnteraceLayout = registerEnteraceLayout;
    this.registerEnteraceSubTitle = registerEnteraceSubTitle;
    this.registerEnteraceTitle = registerEnteraceTitle;
    this.toolbar = toolbar;
    this.workbenchTablayout = workbenchTablayout;
    this.workbenchTopBg = workbenchTopBg;
    this.workbenchViewpager = workbenchViewpager;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root is inflated on its own; with no parent,
   * LayoutInflater creates no LayoutParams from the root's layout_ attributes, and the caller must
   * add getRoot() to a container.
   */
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only lets LayoutInflater build LayoutParams for the root; attaching is
   * done afterward by hand.
   */
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    // Attaching requires a non-null parent; if attachToParent is true and parent is null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any expected id fails here rather
    // than at the first use of a field.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout because it is cast to that type when the binding is built,
   * or a ClassCastException follows; findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed check jumps to the single error path below with break, and success returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; only
      // the first missing view in this order is reported, even if several are absent.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.home_more_order;
      RelativeLayout homeMoreOrder = rootView.findViewById(id);
      if (homeMoreOrder == null) {
        break missingId;
      }

      id = R.id.home_more_order_label;
      AppCompatTextView homeMoreOrderLabel = rootView.findViewById(id);
      if (homeMoreOrderLabel == null) {
        break missingId;
      }

      id = R.id.home_workbench_title;
      AppCompatTextView homeWorkbenchTitle = rootView.findViewById(id);
      if (homeWorkbenchTitle == null) {
        break missingId;
      }

      id = R.id.register_enterace_end_icon;
      ImageView registerEnteraceEndIcon = rootView.findViewById(id);
      if (registerEnteraceEndIcon == null) {
        break missingId;
      }

      id = R.id.register_enterace_icon;
      TextView registerEnteraceIcon = rootView.findViewById(id);
      if (registerEnteraceIcon == null) {
        break missingId;
      }

      id = R.id.register_enterace_layout;
      RelativeLayout registerEnteraceLayout = rootView.findViewById(id);
      if (registerEnteraceLayout == null) {
        break missingId;
      }

      id = R.id.register_enterace_sub_title;
      TextView registerEnteraceSubTitle = rootView.findViewById(id);
      if (registerEnteraceSubTitle == null) {
        break missingId;
      }

      id = R.id.register_enterace_title;
      TextView registerEnteraceTitle = rootView.findViewById(id);
      if (registerEnteraceTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workbench_tablayout;
      WorkbenchTabLayout workbenchTablayout = rootView.findViewById(id);
      if (workbenchTablayout == null) {
        break missingId;
      }

      id = R.id.workbench_top_bg;
      AppCompatImageView workbenchTopBg = rootView.findViewById(id);
      if (workbenchTopBg == null) {
        break missingId;
      }

      id = R.id.workbench_viewpager;
      CustomScrollViewPager workbenchViewpager = rootView.findViewById(id);
      if (workbenchViewpager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new FragmentWorkbenchBinding((RelativeLayout) rootView, appBarLayout, homeMoreOrder,
          homeMoreOrderLabel, homeWorkbenchTitle, registerEnteraceEndIcon, registerEnteraceIcon,
          registerEnteraceLayout, registerEnteraceSubTitle, registerEnteraceTitle, toolbar,
          workbenchTablayout, workbenchTopBg, workbenchViewpager);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the error
    // names the view instead of an opaque int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
