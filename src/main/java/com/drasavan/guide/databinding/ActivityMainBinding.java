/*
 * Maps the inflated activity_main tree to typed fields: both inflate overloads build the tree and
 * pass its root to bind, which looks up four views among the root's children and either builds the
 * binding or throws. The lookups run in a fixed order and stop at the first miss, so only one
 * missing id is reported per call. All fields are final, so a binding keeps the views found when
 * bind ran.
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
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.CCAutoScrollerAdView;
import com.drasavan.guide.common.widget.CustomScrollViewPager;
import com.drasavan.guide.common.widget.HomeFooterBar;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * Binding for R.layout.activity_main, shared by both main screens: MainActivity (main version)
 * binds cclxDebug, shell/MainActivity (older version) binds the ad list, the pager and the footer.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cclxDebug;

  @NonNull
  public final HomeFooterBar footerLayout;

  @NonNull
  public final CCAutoScrollerAdView mainTopMsgList;

  @NonNull
  public final CustomScrollViewPager pager;

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView cclxDebug,
      @NonNull HomeFooterBar footerLayout, @NonNull CCAutoScrollerAdView mainTopMsgList,
      @NonNull CustomScrollViewPager pager) {
    this.rootView = rootView;
    this.cclxDebug = cclxDebug;
    this.footerLayout = footerLayout;
    this.mainTopMsgList = mainTopMsgList;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built detached and is attached to nothing
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates through XMLParseInstrumentation.inflate rather than inflater.inflate, always with
    // attach false; parent is passed along as given.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_main, parent, false);
    // Attaching is done by addView instead, so parent must be non-null when attachToParent is true
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the exception names the first view not found.
    int id;
    missingId: {
      id = R.id.cclx_debug;
      // ViewBindings.findChildViewById searches the root's child subtrees but not the root itself,
      // and returns null when rootView is not a ViewGroup.
      TextView cclxDebug = ViewBindings.findChildViewById(rootView, id);
      if (cclxDebug == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      HomeFooterBar footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.main_top_msg_list;
      CCAutoScrollerAdView mainTopMsgList = ViewBindings.findChildViewById(rootView, id);
      if (mainTopMsgList == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and it runs
      // only after all four lookups succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, cclxDebug, footerLayout,
          mainTopMsgList, pager);
    }
    // Example: if both footer_layout and pager are absent, the break at the footer check leaves id
    // at R.id.footer_layout, so only that name, in package:type/entry form, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
