/*
 * Holds typed references to the views of the register_apply_pass_dialog layout: a FrameLayout root
 * with an action TextView, an ImageView, a rule-link TextView, a RecyclerView, and title and
 * subtitle TextViews. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be given a root that was inflated elsewhere. bind looks up each child by ID. It then either
 * builds the holder or throws an exception naming the first ID it could not find, so no field of a
 * returned holder is null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class RegisterApplyPassDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView registerApplyPassActionBtn;

  @NonNull
  public final ImageView registerApplyPassIcon;

  @NonNull
  public final TextView registerApplyPassRuleLink;

  @NonNull
  public final RecyclerView registerApplyPassServiceList;

  @NonNull
  public final TextView registerApplyPassSubTitle;

  @NonNull
  public final TextView registerApplyPassTitle;

  private RegisterApplyPassDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView registerApplyPassActionBtn, @NonNull ImageView registerApplyPassIcon,
      @NonNull TextView registerApplyPassRuleLink, @NonNull RecyclerView registerApplyPassServiceList,
      @NonNull TextView registerApplyPassSubTitle, @NonNull TextView registerApplyPassTitle) {
    this.rootView = rootView;
    this.registerApplyPassActionBtn = registerApplyPassActionBtn;
    this.registerApplyPassIcon = registerApplyPassIcon;
    this.registerApplyPassRuleLink = registerApplyPassRuleLink;
    this.registerApplyPassServiceList = registerApplyPassServiceList;
    this.registerApplyPassSubTitle = registerApplyPassSubTitle;
    this.registerApplyPassTitle = registerApplyPassTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterApplyPassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterApplyPassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater then returns the layout's own
    // root rather than parent, and bind needs that root; layout params still come from parent when
    // it is non-null.
    View root = inflater.inflate(R.layout.register_apply_pass_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterApplyPassDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // Lookups run in the fixed order below, so only the first absent view is reported; if both the
    // icon and the title are missing, the error names the icon.
    missingId: {
      id = R.id.register_apply_pass_action_btn;
      TextView registerApplyPassActionBtn = rootView.findViewById(id);
      if (registerApplyPassActionBtn == null) {
        break missingId;
      }

      id = R.id.register_apply_pass_icon;
      ImageView registerApplyPassIcon = rootView.findViewById(id);
      if (registerApplyPassIcon == null) {
        break missingId;
      }

      id = R.id.register_apply_pass_rule_link;
      TextView registerApplyPassRuleLink = rootView.findViewById(id);
      if (registerApplyPassRuleLink == null) {
        break missingId;
      }

      id = R.id.register_apply_pass_service_list;
      RecyclerView registerApplyPassServiceList = rootView.findViewById(id);
      if (registerApplyPassServiceList == null) {
        break missingId;
      }

      id = R.id.register_apply_pass_sub_title;
      TextView registerApplyPassSubTitle = rootView.findViewById(id);
      if (registerApplyPassSubTitle == null) {
        break missingId;
      }

      id = R.id.register_apply_pass_title;
      TextView registerApplyPassTitle = rootView.findViewById(id);
      if (registerApplyPassTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a root of another type throws
      // ClassCastException even when every child was found.
      return new RegisterApplyPassDialogBinding((FrameLayout) rootView, registerApplyPassActionBtn,
          registerApplyPassIcon, registerApplyPassRuleLink, registerApplyPassServiceList,
          registerApplyPassSubTitle, registerApplyPassTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
