/*
 * Binds the activity_change_password layout, a RelativeLayout root, to nine typed fields: four
 * EditTexts, two Buttons, a LinearLayout, a NestedScrollView and an appcompat Toolbar. The inflate
 * overloads inflate the layout and pass the root to bind, which can also wrap a root inflated
 * elsewhere. bind looks up the ids in a fixed sequence and returns only a fully populated binding.
 * Otherwise it throws NullPointerException with the resource name of the first absent id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as EditText, so the layout must declare an EditText or a subclass under country_code, or
   * the lookup fails with ClassCastException.
   */
  @NonNull
  public final EditText countryCode;

  @NonNull
  public final EditText forgetCode;

  @NonNull
  public final Button forgetCodeBtn;

  @NonNull
  public final LinearLayout forgetLayout1;

  @NonNull
  public final EditText forgetPassword;

  @NonNull
  public final EditText forgetPhone;

  /**
   * Typed as the androidx NestedScrollView; a plain ScrollView under forget_pwd_scroll would make
   * the lookup assignment throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView forgetPwdScroll;

  @NonNull
  public final Button forgetSubmit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and four of them share the EditText type. The call in bind must keep
   * this order, since swapped EditText arguments would still compile.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText countryCode, @NonNull EditText forgetCode, @NonNull Button forgetCodeBtn,
      @NonNull LinearLayout forgetLayout1, @NonNull EditText forgetPassword,
      @NonNull EditText forgetPhone, @NonNull NestedScrollView forgetPwdScroll,
      @NonNull Button forgetSubmit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.forgetCode = forgetCode;
    this.forgetCodeBtn = forgetCodeBtn;
    this.forgetLayout1 = forgetLayout1;
    this.forgetPassword = forgetPassword;
    this.forgetPhone = forgetPhone;
    this.forgetPwdScroll = forgetPwdScroll;
    this.forgetSubmit = forgetSubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.country_code;
      EditText countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.forget_code;
      EditText forgetCode = rootView.findViewById(id);
      if (forgetCode == null) {
        break missingId;
      }

      id = R.id.forget_code_btn;
      Button forgetCodeBtn = rootView.findViewById(id);
      if (forgetCodeBtn == null) {
        break missingId;
      }

      id = R.id.forget_layout1;
      LinearLayout forgetLayout1 = rootView.findViewById(id);
      if (forgetLayout1 == null) {
        break missingId;
      }

      id = R.id.forget_password;
      EditText forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.forget_phone;
      EditText forgetPhone = rootView.findViewById(id);
      if (forgetPhone == null) {
        break missingId;
      }

      id = R.id.forget_pwd_scroll;
      NestedScrollView forgetPwdScroll = rootView.findViewById(id);
      if (forgetPwdScroll == null) {
        break missingId;
      }

      id = R.id.forget_submit;
      Button forgetSubmit = rootView.findViewById(id);
      if (forgetSubmit == null) {
        break missingId;
      }

      // The same id name is used by the toolbar lookup for active_detail_activity; here it is
      // resolved only within this rootView and its descendants.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, countryCode, forgetCode,
          forgetCodeBtn, forgetLayout1, forgetPassword, forgetPhone, forgetPwdScroll, forgetSubmit,
          toolbar);
    }
    // For example, if forget_code_btn is absent, the first two lookups pass, id holds the
    // forget_code_btn id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
