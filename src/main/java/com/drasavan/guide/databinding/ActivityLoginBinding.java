/*
 * Binds the activity_login layout. inflate produces the root FrameLayout, and bind resolves
 * fifteen child views by id and hands them to the private constructor: the account-login and
 * register texts, the email, password and code inputs, contentFl and loginFormLl among them.
 * Lookups use ViewBindings.findChildViewById under the root and stop at the first missing id,
 * which bind reports as a NullPointerException with its resource name. Every view is required, so
 * a layout variant lacking any one of them fails to bind even if the calling screen never touches
 * it.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * Binding for R.layout.activity_login. ui.login.LoginActivity uses backIv and contentFl; the older
 * business.login LoginActivity uses the form views inside loginFormLl.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final ImageView backIv;

  /**
   * codeRl is a RelativeLayout while loginFormLl is a LinearLayout; the lookups in bind are typed
   * to match, so changing either tag in the XML to another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout codeRl;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final TextView countryCodeInput;

  @NonNull
  public final EditText email;

  /**
   * Looked up by R.id.env_enterace as spelled; bind must stay in step with that id.
   */
  @NonNull
  public final TextView envEnterace;

  @NonNull
  public final TextView loginAreaCode;

  @NonNull
  public final TextView loginCodeGetTv;

  @NonNull
  public final EditText loginCodeInputEt;

  @NonNull
  public final TextView loginCodeVoiceTv;

  @NonNull
  public final LinearLayout loginFormLl;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView signInButton;

  /**
   * Private: instances come only from bind, after all fifteen lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView accountLogin,
      @NonNull ImageView backIv, @NonNull RelativeLayout codeRl, @NonNull FrameLayout contentFl,
      @NonNull TextView countryCodeInput, @NonNull EditText email, @NonNull TextView envEnterace,
      @NonNull TextView loginAreaCode, @NonNull TextView loginCodeGetTv,
      @NonNull EditText loginCodeInputEt, @NonNull TextView loginCodeVoiceTv,
      @NonNull LinearLayout loginFormLl, @NonNull EditText password, @NonNull TextView register,
      @NonNull TextView signInButton) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.backIv = backIv;
    this.codeRl = codeRl;
    this.contentFl = contentFl;
    this.countryCodeInput = countryCodeInput;
    this.email = email;
    this.envEnterace = envEnterace;
    this.loginAreaCode = loginAreaCode;
    this.loginCodeGetTv = loginCodeGetTv;
    this.loginCodeInputEt = loginCodeInputEt;
    this.loginCodeVoiceTv = loginCodeVoiceTv;
    this.loginFormLl = loginFormLl;
    this.password = password;
    this.register = register;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached; the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the root of the layout, which
    // bind requires.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_login, parent, false);
    // With a null parent this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a miss, id holds the id of the view that is missing.
    int id;
    // A failed lookup breaks out with id naming that view; success falls through to the return
    // inside the block.
    missingId: {
      id = R.id.account_login;
      // findChildViewById looks only below rootView, so the root's own id never counts as a match.
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.code_rl;
      RelativeLayout codeRl = ViewBindings.findChildViewById(rootView, id);
      if (codeRl == null) {
        break missingId;
      }

      id = R.id.contentFl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.country_code_input;
      TextView countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.env_enterace;
      TextView envEnterace = ViewBindings.findChildViewById(rootView, id);
      if (envEnterace == null) {
        break missingId;
      }

      id = R.id.login_area_code;
      TextView loginAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (loginAreaCode == null) {
        break missingId;
      }

      id = R.id.login_code_get_tv;
      TextView loginCodeGetTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeGetTv == null) {
        break missingId;
      }

      id = R.id.login_code_input_et;
      EditText loginCodeInputEt = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeInputEt == null) {
        break missingId;
      }

      id = R.id.login_code_voice_tv;
      TextView loginCodeVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeVoiceTv == null) {
        break missingId;
      }

      id = R.id.login_form_ll;
      // loginFormLl is checked after the code views and before password, so an error names the
      // first absent id in this order.
      LinearLayout loginFormLl = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLl == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; several share the type TextView or
      // EditText, so a swap would compile and bind the wrong views.
      return new ActivityLoginBinding((FrameLayout) rootView, accountLogin, backIv, codeRl,
          contentFl, countryCodeInput, email, envEnterace, loginAreaCode, loginCodeGetTv,
          loginCodeInputEt, loginCodeVoiceTv, loginFormLl, password, register, signInButton);
    }
    // For example, a layout without sign_in_button reports text such as
    // com.drasavan.guide:id/sign_in_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
