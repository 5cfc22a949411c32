/*
 * Binds a screen whose root is a CoordinatorLayout, exposing its AppBarLayout, a title TextView, a
 * CCList, a FrameLayout and a Toolbar. inflate builds the tree and passes it to bind; bind checks
 * the five ids in a fixed order and either returns a fully populated instance or throws, naming
 * the first id it could not find. The fields are final, so a binding keeps the views of the tree
 * it was made from.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garravex.mobile.widget.list.CCList;
import com.google.android.material.appbar.AppBarLayout;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView messageTopTitle;

  @NonNull
  public final CCList recentContactListview;

  @NonNull
  public final FrameLayout systemMsg;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView messageTopTitle,
      @NonNull CCList recentContactListview, @NonNull FrameLayout systemMsg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.messageTopTitle = messageTopTitle;
    this.recentContactListview = recentContactListview;
    this.systemMsg = systemMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, then added by hand only if
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming exactly the view that was not
      // found.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.message_top_title;
      TextView messageTopTitle = rootView.findViewById(id);
      if (messageTopTitle == null) {
        break missingId;
      }
      id = R.id.recent_contact_listview;
      CCList recentContactListview = rootView.findViewById(id);
      if (recentContactListview == null) {
        break missingId;
      }
      id = R.id.system_msg;
      FrameLayout systemMsg = rootView.findViewById(id);
      if (systemMsg == null) {
        break missingId;
      }
      // findViewById searches the whole subtree, so the toolbar is found whether it is a direct
      // child of the root or nested deeper.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast only after every lookup succeeds, so a missing id is reported before a
      // wrong root type would be.
      return new FragmentMessageBinding((CoordinatorLayout) rootView, appBarLayout, messageTopTitle,
          recentContactListview, systemMsg, toolbar);
    }
    // getResourceName gives the readable "package:type/entry" form of the id for the message, or
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
