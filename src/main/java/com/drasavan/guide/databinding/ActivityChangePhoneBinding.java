/*
 * Gives direct references to the views of the activity_change_phone layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up eight child views by ID
 * in a fixed order. It either returns a binding whose fields are all non-null or throws, naming
 * the first ID it could not find. The instance holds no other state, and its fields never change
 * after construction.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePhoneAreacode;

  @NonNull
  public final EditText changePhoneCode;

  @NonNull
  public final Button changePhoneGetcode;

  @NonNull
  public final EditText changePhoneMobile;

  @NonNull
  public final TextView changePhoneOldPhone;

  @NonNull
  public final EditText changePhonePassword;

  @NonNull
  public final Button mimeSetpasOk;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePhoneAreacode, @NonNull EditText changePhoneCode,
      @NonNull Button changePhoneGetcode, @NonNull EditText changePhoneMobile,
      @NonNull TextView changePhoneOldPhone, @NonNull EditText changePhonePassword,
      @NonNull Button mimeSetpasOk, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changePhoneAreacode = changePhoneAreacode;
    this.changePhoneCode = changePhoneCode;
    this.changePhoneGetcode = changePhoneGetcode;
    this.changePhoneMobile = changePhoneMobile;
    this.changePhoneOldPhone = changePhoneOldPhone;
    this.changePhonePassword = changePhonePassword;
    this.mimeSetpasOk = mimeSetpasOk;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, even when attachToParent is true. That
    // way the root's layout parameters are still generated for that container, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, so reaching the return inside it
    // means all eight views were found. For example, if change_phone_getcode is absent, id still
    // holds R.id.change_phone_getcode when control leaves, and the two views already found are
    // dropped.
    missingId: {
      id = R.id.change_phone_areacode;
      TextView changePhoneAreacode = rootView.findViewById(id);
      if (changePhoneAreacode == null) {
        break missingId;
      }

      id = R.id.change_phone_code;
      EditText changePhoneCode = rootView.findViewById(id);
      if (changePhoneCode == null) {
        break missingId;
      }

      id = R.id.change_phone_getcode;
      Button changePhoneGetcode = rootView.findViewById(id);
      if (changePhoneGetcode == null) {
        break missingId;
      }

      id = R.id.change_phone_mobile;
      EditText changePhoneMobile = rootView.findViewById(id);
      if (changePhoneMobile == null) {
        break missingId;
      }

      id = R.id.change_phone_old_phone;
      TextView changePhoneOldPhone = rootView.findViewById(id);
      if (changePhoneOldPhone == null) {
        break missingId;
      }

      id = R.id.change_phone_password;
      EditText changePhonePassword = rootView.findViewById(id);
      if (changePhonePassword == null) {
        break missingId;
      }

      id = R.id.mime_setpas_ok;
      Button mimeSetpasOk = rootView.findViewById(id);
      if (mimeSetpasOk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when
      // every child was found.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, changePhoneAreacode,
          changePhoneCode, changePhoneGetcode, changePhoneMobile, changePhoneOldPhone,
          changePhonePassword, mimeSetpasOk, toolbar);
    }
    // getResourceName gives the qualified package:type/entry form, so the message names the exact
    // layout ID that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
