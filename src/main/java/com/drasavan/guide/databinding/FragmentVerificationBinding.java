/*
 * Binds the fragment_verification layout: two TextViews and a VerificationCodeView under a
 * LinearLayout root. inflate builds the tree, adds it to the parent if asked, and then calls bind.
 * bind resolves each child by id and, on the first one it cannot find, throws an exception that
 * names it.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.drasavan.guide.ui.widget.verify.VerificationCodeView;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final VerificationCodeView verifyCodeView;

  private FragmentVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneNumTv, @NonNull TextView resetTv,
      @NonNull VerificationCodeView verifyCodeView) {
    this.rootView = rootView;
    this.phoneNumTv = phoneNumTv;
    this.resetTv = resetTv;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null inflater always satisfies instanceof, so XMLParseInstrumentation.inflate receives
    // the layout, the parent and false; the parent is never attached inside this call.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.fragment_verification, parent, false)
        : inflater.inflate(R.layout.fragment_verification, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run phoneNumTv, then resetTv, then verifyCodeView, and the first null breaks out
    // with id still set; a missing resetTv leaves id at R.id.resetTv, and verifyCodeView is never
    // searched for.
    missingId: {
      id = R.id.phoneNumTv;
      TextView phoneNumTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerificationCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      return new FragmentVerificationBinding((LinearLayout) rootView, phoneNumTv, resetTv,
          verifyCodeView);
    }
    // The numeric id is turned into its resource name so the message reads as a name and not as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
