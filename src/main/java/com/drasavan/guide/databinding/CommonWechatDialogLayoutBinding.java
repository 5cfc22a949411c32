/*
 * Binds the three TextViews of the common_wechat_dialog_layout layout under a FrameLayout root.
 * inflate builds the layout and passes it to bind; bind finds each child by id, throws naming the
 * first missing one, and otherwise wraps the references in an object whose fields never change and
 * whose getRoot returns the FrameLayout.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class CommonWechatDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView openWechat;

  @NonNull
  public final TextView wechatTipValue;

  @NonNull
  public final TextView wechatValue;

  private CommonWechatDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView openWechat, @NonNull TextView wechatTipValue,
      @NonNull TextView wechatValue) {
    this.rootView = rootView;
    this.openWechat = openWechat;
    this.wechatTipValue = wechatTipValue;
    this.wechatValue = wechatValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWechatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWechatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned. A non-null parent only
    // supplies LayoutParams, and attaching happens through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.common_wechat_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWechatDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order open_wechat, wechat_tip_value, wechat_value; when several are
      // missing, the first one in this order is named.
      id = R.id.open_wechat;
      TextView openWechat = rootView.findViewById(id);
      if (openWechat == null) {
        break missingId;
      }

      id = R.id.wechat_tip_value;
      TextView wechatTipValue = rootView.findViewById(id);
      if (wechatTipValue == null) {
        break missingId;
      }

      id = R.id.wechat_value;
      TextView wechatValue = rootView.findViewById(id);
      if (wechatValue == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException here, even though all three children were found.
      return new CommonWechatDialogLayoutBinding((FrameLayout) rootView, openWechat, wechatTipValue,
          wechatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
