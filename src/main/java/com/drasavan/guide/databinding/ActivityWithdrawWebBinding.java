/*
 * Binds the activity_withdraw_web layout: a RelativeLayout root holding a divider view, a bottom
 * bar with accept and refuse texts, a toolbar and a ZScrollWebView. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves the six IDs in order and builds the binding only
 * when all are present; otherwise it throws with the name of the first missing ID.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.ZScrollWebView;

public final class ActivityWithdrawWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class declared under this ID satisfies the lookup.
   */
  @NonNull
  public final View agreementAllToolbarLine;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView withdrawAccept;

  @NonNull
  public final ZScrollWebView withdrawProtocolWebview;

  @NonNull
  public final TextView withdrawRefused;

  private ActivityWithdrawWebBinding(@NonNull RelativeLayout rootView,
      @NonNull View agreementAllToolbarLine, @NonNull LinearLayout bottomLayout,
      @NonNull Toolbar toolbar, @NonNull TextView withdrawAccept,
      @NonNull ZScrollWebView withdrawProtocolWebview, @NonNull TextView withdrawRefused) {
    this.rootView = rootView;
    this.agreementAllToolbarLine = agreementAllToolbarLine;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
    this.withdrawAccept = withdrawAccept;
    this.withdrawProtocolWebview = withdrawProtocolWebview;
    this.withdrawRefused = withdrawRefused;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root, not parent, which bind needs; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawWebBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the ID of the view that was not found.
    // For example, if withdraw_accept is missing, the webview and refuse lookups are skipped.
    missingId: {
      id = R.id.agreement_all_toolbar_line;
      View agreementAllToolbarLine = rootView.findViewById(id);
      if (agreementAllToolbarLine == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withdraw_accept;
      TextView withdrawAccept = rootView.findViewById(id);
      if (withdrawAccept == null) {
        break missingId;
      }

      id = R.id.withdraw_protocol_webview;
      // The result is assigned straight to ZScrollWebView, so a view of another class under this
      // ID throws ClassCastException instead of returning null.
      ZScrollWebView withdrawProtocolWebview = rootView.findViewById(id);
      if (withdrawProtocolWebview == null) {
        break missingId;
      }

      id = R.id.withdraw_refused;
      TextView withdrawRefused = rootView.findViewById(id);
      if (withdrawRefused == null) {
        break missingId;
      }

      // Cast of the root to RelativeLayout throws ClassCastException for any other root type.
      return new ActivityWithdrawWebBinding((RelativeLayout) rootView, agreementAllToolbarLine,
          bottomLayout, toolbar, withdrawAccept, withdrawProtocolWebview, withdrawRefused);
    }
    // Only the first missing ID is reported; any later IDs that are also missing go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
