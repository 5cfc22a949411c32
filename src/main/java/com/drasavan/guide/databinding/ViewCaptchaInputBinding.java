/*
 * Binds the view_captcha_input layout under a RelativeLayout root: one EditText, four plain Views,
 * four numbered TextViews and a countdown TextView. Inflation goes through bind, which resolves
 * the ten ids in a fixed order and throws with the name of the first one it does not find. The
 * binding only holds references and sets no text, visibility or listeners on any of these views.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCaptchaInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the layout's only EditText. The numbered TextViews and line views are separate views,
   * so anything shown in them has to be set by callers.
   */
  @NonNull
  public final EditText inputCaptchaEt;

  /**
   * The four line fields are typed as plain View, so bind accepts any view class at those ids as
   * long as the id is present.
   */
  @NonNull
  public final View inputCaptchaLineView1;

  @NonNull
  public final View inputCaptchaLineView2;

  @NonNull
  public final View inputCaptchaLineView3;

  @NonNull
  public final View inputCaptchaLineView4;

  @NonNull
  public final TextView inputCaptchaTv1;

  @NonNull
  public final TextView inputCaptchaTv2;

  @NonNull
  public final TextView inputCaptchaTv3;

  @NonNull
  public final TextView inputCaptchaTv4;

  @NonNull
  public final TextView inputCountdownTv;

  /**
   * The constructor takes ten children plus the root, in the same order as the fields. Many
   * arguments share a type, so swapping two of them in the call below would still compile and
   * would bind the wrong views.
   */
  private ViewCaptchaInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputCaptchaEt, @NonNull View inputCaptchaLineView1,
      @NonNull View inputCaptchaLineView2, @NonNull View inputCaptchaLineView3,
      @NonNull View inputCaptchaLineView4, @NonNull TextView inputCaptchaTv1,
      @NonNull TextView inputCaptchaTv2, @NonNull TextView inputCaptchaTv3,
      @NonNull TextView inputCaptchaTv4, @NonNull TextView inputCountdownTv) {
    this.rootView = rootView;
    this.inputCaptchaEt = inputCaptchaEt;
    this.inputCaptchaLineView1 = inputCaptchaLineView1;
    this.inputCaptchaLineView2 = inputCaptchaLineView2;
    this.inputCaptchaLineView3 = inputCaptchaLineView3;
    this.inputCaptchaLineView4 = inputCaptchaLineView4;
    this.inputCaptchaTv1 = inputCaptchaTv1;
    this.inputCaptchaTv2 = inputCaptchaTv2;
    this.inputCaptchaTv3 = inputCaptchaTv3;
    this.inputCaptchaTv4 = inputCaptchaTv4;
    this.inputCountdownTv = inputCountdownTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaptchaInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCaptchaInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. The addView below then
    // attaches it, and that step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_captcha_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCaptchaInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if both input_captcha_line_view3 and input_captcha_tv2 are absent, the first four
    // lookups succeed and the fifth fails. The message therefore names input_captcha_line_view3,
    // even though tv2 is also missing.
    missingId: {
      id = R.id.input_captcha_et;
      // Typed as EditText, so a view of another class at this id fails with ClassCastException
      // rather than taking the break path.
      EditText inputCaptchaEt = rootView.findViewById(id);
      if (inputCaptchaEt == null) {
        break missingId;
      }

      id = R.id.input_captcha_line_view1;
      View inputCaptchaLineView1 = rootView.findViewById(id);
      if (inputCaptchaLineView1 == null) {
        break missingId;
      }

      id = R.id.input_captcha_line_view2;
      View inputCaptchaLineView2 = rootView.findViewById(id);
      if (inputCaptchaLineView2 == null) {
        break missingId;
      }

      id = R.id.input_captcha_line_view3;
      View inputCaptchaLineView3 = rootView.findViewById(id);
      if (inputCaptchaLineView3 == null) {
        break missingId;
      }

      id = R.id.input_captcha_line_view4;
      View inputCaptchaLineView4 = rootView.findViewById(id);
      if (inputCaptchaLineView4 == null) {
        break missingId;
      }

      id = R.id.input_captcha_tv1;
      TextView inputCaptchaTv1 = rootView.findViewById(id);
      if (inputCaptchaTv1 == null) {
        break missingId;
      }

      id = R.id.input_captcha_tv2;
      TextView inputCaptchaTv2 = rootView.findViewById(id);
      if (inputCaptchaTv2 == null) {
        break missingId;
      }

      id = R.id.input_captcha_tv3;
      TextView inputCaptchaTv3 = rootView.findViewById(id);
      if (inputCaptchaTv3 == null) {
        break missingId;
      }

      id = R.id.input_captcha_tv4;
      TextView inputCaptchaTv4 = rootView.findViewById(id);
      if (inputCaptchaTv4 == null) {
        break missingId;
      }

      id = R.id.input_countdown_tv;
      TextView inputCountdownTv = rootView.findViewById(id);
      if (inputCountdownTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewCaptchaInputBinding((RelativeLayout) rootView, inputCaptchaEt,
          inputCaptchaLineView1, inputCaptchaLineView2, inputCaptchaLineView3,
          inputCaptchaLineView4, inputCaptchaTv1, inputCaptchaTv2, inputCaptchaTv3,
          inputCaptchaTv4, inputCountdownTv);
    }
    // The message is built only on failure, from the id left by the break, so a successful bind
    // never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
