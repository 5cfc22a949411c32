/*
 * Binds the unable_service_tip_layout, a FrameLayout root with five TextView children, and exposes
 * the children as final public fields. The inflate overloads and bind share one path: inflate the
 * layout, optionally add it to the parent, then resolve each id and either build the binding or
 * throw with the name of the first missing id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class UnableServiceTipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as a TextView, so any listener a caller attaches to chatPopKnowsBtn goes on that
   * TextView.
   */
  @NonNull
  public final TextView chatPopKnowsBtn;

  @NonNull
  public final TextView chatPopLayoutIcon;

  @NonNull
  public final TextView chatPopLayoutTitle;

  @NonNull
  public final TextView hintManagerName;

  @NonNull
  public final TextView hintWechat;

  private UnableServiceTipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatPopKnowsBtn, @NonNull TextView chatPopLayoutIcon,
      @NonNull TextView chatPopLayoutTitle, @NonNull TextView hintManagerName,
      @NonNull TextView hintWechat) {
    this.rootView = rootView;
    this.chatPopKnowsBtn = chatPopKnowsBtn;
    this.chatPopLayoutIcon = chatPopLayoutIcon;
    this.chatPopLayoutTitle = chatPopLayoutTitle;
    this.hintManagerName = hintManagerName;
    this.hintWechat = hintWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnableServiceTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnableServiceTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens below and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.unable_service_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnableServiceTipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each null check runs before the next lookup, so the binding is built only after all five
    // views are found.
    missingId: {
      id = R.id.chat_pop_knows_btn;
      TextView chatPopKnowsBtn = rootView.findViewById(id);
      if (chatPopKnowsBtn == null) {
        break missingId;
      }

      id = R.id.chat_pop_layout_icon;
      TextView chatPopLayoutIcon = rootView.findViewById(id);
      if (chatPopLayoutIcon == null) {
        break missingId;
      }

      id = R.id.chat_pop_layout_title;
      TextView chatPopLayoutTitle = rootView.findViewById(id);
      if (chatPopLayoutTitle == null) {
        break missingId;
      }

      id = R.id.hint_manager_name;
      TextView hintManagerName = rootView.findViewById(id);
      if (hintManagerName == null) {
        break missingId;
      }

      id = R.id.hint_wechat;
      TextView hintWechat = rootView.findViewById(id);
      if (hintWechat == null) {
        break missingId;
      }

      // The root must be a FrameLayout; if it is not, this cast throws ClassCastException.
      return new UnableServiceTipLayoutBinding((FrameLayout) rootView, chatPopKnowsBtn,
          chatPopLayoutIcon, chatPopLayoutTitle, hintManagerName, hintWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes from bind itself, carrying the resource name, rather than appearing later
    // when a null field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
