/*
 * Binds the view tree of the activity_register layout into an object that exposes ten named text
 * views and inputs as final fields, among them an AutoCompleteTextView and two EditTexts. Callers
 * either use inflate, which builds the tree from the layout and passes its root to bind, or call
 * bind on an existing tree. bind resolves the ten IDs in a fixed order and stops at the first
 * absent one with an exception naming it. Only then does it call the private constructor, so every
 * field of a returned instance is non-null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind fills it by casting the view it is given, so the layout
   * root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountLoginTv;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView countryCodeInput;

  @NonNull
  public final TextView loginAreaCode;

  /**
   * Unlike the other inputs, which are EditText or TextView, this one is an AutoCompleteTextView.
   * If the layout gave this ID a different view type, the assignment in bind throws
   * ClassCastException instead of breaking out.
   */
  @NonNull
  public final AutoCompleteTextView phoneEt;

  @NonNull
  public final TextView registerCodeVoiceTv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final EditText setPasswordEt;

  @NonNull
  public final TextView verificationCodeGetTv;

  @NonNull
  public final EditText verificationCodeInputEt;

  /**
   * Private, and reached only from bind once all ten lookups have succeeded.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountLoginTv,
      @NonNull TextView agreementTv, @NonNull TextView countryCodeInput,
      @NonNull TextView loginAreaCode, @NonNull AutoCompleteTextView phoneEt,
      @NonNull TextView registerCodeVoiceTv, @NonNull TextView registerTv,
      @NonNull EditText setPasswordEt, @NonNull TextView verificationCodeGetTv,
      @NonNull EditText verificationCodeInputEt) {
    this.rootView = rootView;
    this.accountLoginTv = accountLoginTv;
    this.agreementTv = agreementTv;
    this.countryCodeInput = countryCodeInput;
    this.loginAreaCode = loginAreaCode;
    this.phoneEt = phoneEt;
    this.registerCodeVoiceTv = registerCodeVoiceTv;
    this.registerTv = registerTv;
    this.setPasswordEt = setPasswordEt;
    this.verificationCodeGetTv = verificationCodeGetTv;
    this.verificationCodeInputEt = verificationCodeInputEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself for bind; when attachToParent is true, parent
    // must be non-null because the root is added to it through addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each lookup; on a null result the break skips the return and leaves id set to the
    // absent view's ID. With set_password_et missing, the seven earlier lookups succeed and the
    // thrown message names set_password_et.
    missingId: {
      id = R.id.account_login_tv;
      TextView accountLoginTv = rootView.findViewById(id);
      if (accountLoginTv == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = rootView.findViewById(id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.country_code_input;
      TextView countryCodeInput = rootView.findViewById(id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.login_area_code;
      TextView loginAreaCode = rootView.findViewById(id);
      if (loginAreaCode == null) {
        break missingId;
      }

      id = R.id.phone_et;
      AutoCompleteTextView phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.register_code_voice_tv;
      TextView registerCodeVoiceTv = rootView.findViewById(id);
      if (registerCodeVoiceTv == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = rootView.findViewById(id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.set_password_et;
      EditText setPasswordEt = rootView.findViewById(id);
      if (setPasswordEt == null) {
        break missingId;
      }

      id = R.id.verification_code_get_tv;
      TextView verificationCodeGetTv = rootView.findViewById(id);
      if (verificationCodeGetTv == null) {
        break missingId;
      }

      id = R.id.verification_code_input_et;
      EditText verificationCodeInputEt = rootView.findViewById(id);
      if (verificationCodeInputEt == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((RelativeLayout) rootView, accountLoginTv, agreementTv,
          countryCodeInput, loginAreaCode, phoneEt, registerCodeVoiceTv, registerTv,
          setPasswordEt, verificationCodeGetTv, verificationCodeInputEt);
    }
    // getResourceName maps the numeric ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers cannot get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
