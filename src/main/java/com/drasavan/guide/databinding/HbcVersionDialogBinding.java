/*
 * Binds the hbc_version_dialog layout: a LinearLayout root holding two TextView buttons, a message
 * text, a version text and a topFL frame. inflate builds the tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves the five children by id in order and throws on the first
 * one that is absent, so a binding only exists when every view was found.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class HbcVersionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final FrameLayout topFL;

  @NonNull
  public final TextView versionCodeTv;

  /**
   * bind is the only caller, and only after all five lookups return views, so each field is
   * non-null.
   */
  private HbcVersionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogBtn,
      @NonNull TextView dialogBtnCancel, @NonNull TextView messageTv,
      @NonNull FrameLayout topFL, @NonNull TextView versionCodeTv) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogBtnCancel = dialogBtnCancel;
    this.messageTv = messageTv;
    this.topFL = topFL;
    this.versionCodeTv = versionCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbcVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbcVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any non-null inflater satisfies instanceof, so XMLParseInstrumentation.inflate is given the
    // layout, the parent and false, and attaching is left to the next step.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.hbc_version_dialog, parent, false)
        : inflater.inflate(R.layout.hbc_version_dialog, parent, false);
    // addView is called on parent directly, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbcVersionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order is dialogBtn, dialogBtnCancel, messageTv, topFL, versionCodeTv; if topFL is the
    // first one missing, id holds R.id.topFL when the break happens and versionCodeTv is never
    // looked up.
    missingId: {
      id = R.id.dialogBtn;
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialogBtnCancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.topFL;
      FrameLayout topFL = ViewBindings.findChildViewById(rootView, id);
      if (topFL == null) {
        break missingId;
      }

      id = R.id.versionCodeTv;
      TextView versionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTv == null) {
        break missingId;
      }

      return new HbcVersionDialogBinding((LinearLayout) rootView, dialogBtn, dialogBtnCancel,
          messageTv, topFL, versionCodeTv);
    }
    // getResourceName resolves the id kept from the failed lookup into its name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
