/*
 * Gives typed access to the twelve required views of the fragment_password layout: text fields,
 * two EditTexts, a CheckBox, an ImageView, a FrameLayout and two of the app's RichWebView. inflate
 * builds the root, attaches it to a parent if asked, and hands it to bind. bind finds every view
 * by id in a fixed order and builds the binding only if all are present. Otherwise it throws an
 * exception naming the first id it could not find. The result is immutable and tied to one view
 * tree.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.drasavan.guide.base.web.RichWebView;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areCodeTv;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView cityNameTv;

  /**
   * Typed as the app's RichWebView; the element with this id must be that class or a subclass, or
   * the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final RichWebView customerTv;

  @NonNull
  public final TextView forgetPasswordTv;

  @NonNull
  public final ImageView hidePasswordIv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText passwordInputEt;

  @NonNull
  public final FrameLayout phoneAgreeChLayout;

  @NonNull
  public final EditText phoneInputEt;

  @NonNull
  public final RichWebView privacyPolicyTv;

  @NonNull
  public final TextView verifyTv;

  /**
   * Reached only from bind after all twelve lookups succeed, so every field is non-null.
   */
  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areCodeTv,
      @NonNull CheckBox checkbox, @NonNull TextView cityNameTv, @NonNull RichWebView customerTv,
      @NonNull TextView forgetPasswordTv, @NonNull ImageView hidePasswordIv,
      @NonNull TextView loginTv, @NonNull EditText passwordInputEt,
      @NonNull FrameLayout phoneAgreeChLayout, @NonNull EditText phoneInputEt,
      @NonNull RichWebView privacyPolicyTv, @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.areCodeTv = areCodeTv;
    this.checkbox = checkbox;
    this.cityNameTv = cityNameTv;
    this.customerTv = customerTv;
    this.forgetPasswordTv = forgetPasswordTv;
    this.hidePasswordIv = hidePasswordIv;
    this.loginTv = loginTv;
    this.passwordInputEt = passwordInputEt;
    this.phoneAgreeChLayout = phoneAgreeChLayout;
    this.phoneInputEt = phoneInputEt;
    this.privacyPolicyTv = privacyPolicyTv;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the monitoring SDK whenever an inflater is given.
    View root;
    // True only for a null inflater, since the declared type covers every real one; the call then
    // throws NullPointerException.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.fragment_password, parent, false);
    } else {
      // attachToRoot stays false here whatever the caller asked, so this returns the layout root
      // itself; attachment is handled separately below.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_password, parent, false);
    }
    // A null parent with attachToParent true makes addView throw NullPointerException, and the
    // view is attached before bind can reject it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id is assigned before its lookup, so when a break leaves the block id holds the failing
    // one. For example, if areCodeTv through loginTv are found but passwordInputEt is absent, the
    // message names passwordInputEt.
    missingId: {
      id = R.id.areCodeTv;
      TextView areCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (areCodeTv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.forgetPasswordTv;
      TextView forgetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordTv == null) {
        break missingId;
      }

      id = R.id.hidePasswordIv;
      ImageView hidePasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.passwordInputEt;
      EditText passwordInputEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputEt == null) {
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
      RichWebView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.verifyTv;
      TextView verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several have the same type,
      // such as the TextViews and the two EditTexts, so a swap would still compile.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, areCodeTv, checkbox,
          cityNameTv, customerTv, forgetPasswordTv, hidePasswordIv, loginTv, passwordInputEt,
          phoneAgreeChLayout, phoneInputEt, privacyPolicyTv, verifyTv);
    }
    // getResourceName gives the package:type/entry form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
