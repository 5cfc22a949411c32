/*
 * Gives typed access to the activity_sys_msg layout: a DefaultEmptyView, a CCList and a Toolbar
 * under a root LinearLayout. Callers get an instance only through bind, either directly on an
 * existing tree or via the inflate overloads. bind fails unless all three views are found.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.DefaultEmptyView;

public final class ActivitySysMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultEmptyView emptyMsgView;

  @NonNull
  public final CCList sysMsgList;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySysMsgBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultEmptyView emptyMsgView, @NonNull CCList sysMsgList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyMsgView = emptyMsgView;
    this.sysMsgList = sysMsgList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is what bind must
    // search; passing true would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMsgBinding bind(@NonNull View rootView) {
    // Stays set to the last id tried, which is the missing one when control leaves the block by
    // break.
    int id;
    missingId: {
      id = R.id.empty_msg_view;
      DefaultEmptyView emptyMsgView = (DefaultEmptyView) rootView.findViewById(id);
      if (emptyMsgView == null) {
        break missingId;
      }

      id = R.id.sys_msg_list;
      CCList sysMsgList = (CCList) rootView.findViewById(id);
      if (sysMsgList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ActivitySysMsgBinding((LinearLayout) rootView, emptyMsgView, sysMsgList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without sys_msg_list passes the empty_msg_view check, breaks at the
    // second lookup and reports a name ending in id/sys_msg_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
