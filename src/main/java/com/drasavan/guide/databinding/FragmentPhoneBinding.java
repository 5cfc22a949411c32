/*
 * Gives typed access to the eleven required views of the fragment_phone layout, rooted at a
 * RelativeLayout. Either inflate overload produces the root, optionally adds it to a parent, and
 * calls bind. bind finds each view by id in a set order and stops at the first one missing,
 * throwing an exception that names it. Only when all are present does it construct the binding,
 * whose final fields then stay tied to that one view tree.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.drasavan.guide.base.web.RichWebView;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentPhoneBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areCodeTv;

  @NonNull
  public final LinearLayout baseInputLl;

  @NonNull
  public final TextView cityNameTv;

  /**
   * RichWebView is the app's own class; the view with this id must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final RichWebView customerTv;

  @NonNull
  public final TextView getVerify;

  @NonNull
  public final CheckBox isAgreeCb;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final FrameLayout phoneAgreeChLayout;

  @NonNull
  public final EditText phoneInputEt;

  /**
   * The same id resource is bound as a plain TextView here but as RichWebView in
   * FragmentPasswordBinding, so each layout must use the type its own binding expects.
   */
  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final RichWebView wevView;

  /**
   * Called only by bind, once every lookup has returned non-null.
   */
  private FragmentPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView areCodeTv,
      @NonNull LinearLayout baseInputLl, @NonNull TextView cityNameTv,
      @NonNull RichWebView customerTv, @NonNull TextView getVerify, @NonNull CheckBox isAgreeCb,
      @NonNull TextView passwordTv, @NonNull FrameLayout phoneAgreeChLayout,
      @NonNull EditText phoneInputEt, @NonNull TextView privacyPolicyTv,
      @NonNull RichWebView wevView) {
    this.rootView = rootView;
    this.areCodeTv = areCodeTv;
    this.baseInputLl = baseInputLl;
    this.cityNameTv = cityNameTv;
    this.customerTv = customerTv;
    this.getVerify = getVerify;
    this.isAgreeCb = isAgreeCb;
    this.passwordTv = passwordTv;
    this.phoneAgreeChLayout = phoneAgreeChLayout;
    this.phoneInputEt = phoneInputEt;
    this.privacyPolicyTv = privacyPolicyTv;
    this.wevView = wevView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the monitoring SDK whenever an inflater is given.
    View root;
    // Reached only when inflater is null, which then fails with NullPointerException on this call.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.fragment_phone, parent, false);
    } else {
      // The parent supplies layout params only; attachToRoot false makes the result the layout's
      // own root.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_phone, parent, false);
    }
    // parent must be non-null here. The view is attached before bind, so a bind failure leaves it
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits with id still set to the first view not found. For example, if isAgreeCb is
    // missing, the five views checked before it were found and the later five are not checked at
    // all.
    missingId: {
      id = R.id.areCodeTv;
      TextView areCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (areCodeTv == null) {
        break missingId;
      }

      id = R.id.baseInputLl;
      LinearLayout baseInputLl = ViewBindings.findChildViewById(rootView, id);
      if (baseInputLl == null) {
        break missingId;
      }

      id = R.id.cityNameTv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.customerTv;
      RichWebView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.getVerify;
      TextView getVerify = ViewBindings.findChildViewById(rootView, id);
      if (getVerify == null) {
        break missingId;
      }

      id = R.id.isAgreeCb;
      CheckBox isAgreeCb = ViewBindings.findChildViewById(rootView, id);
      if (isAgreeCb == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.phone_agree_ch_layout;
      FrameLayout phoneAgreeChLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneAgreeChLayout == null) {
        break missingId;
      }

      id = R.id.phoneInputEt;
      EditText phoneInputEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputEt == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.wevView;
      RichWebView wevView = ViewBindings.findChildViewById(rootView, id);
      if (wevView == null) {
        break missingId;
      }

      // Several arguments share a type, such as the TextViews and the two RichWebViews, so their
      // order must follow the constructor exactly; a swap would still compile.
      return new FragmentPhoneBinding((RelativeLayout) rootView, areCodeTv, baseInputLl, cityNameTv,
          customerTv, getVerify, isAgreeCb, passwordTv, phoneAgreeChLayout, phoneInputEt,
          privacyPolicyTv, wevView);
    }
    // The id is turned into its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
