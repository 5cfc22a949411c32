/*
 * Maps the activity_setting layout, rooted in a RelativeLayout, to seventeen typed view fields so
 * calling code can reach each view directly. inflate creates the layout and hands its root to
 * bind, and bind can also wrap a hierarchy that already exists. bind resolves the ids one after
 * another in a fixed order and, at the first missing one, throws a NullPointerException carrying
 * that id's resource name. The private constructor is reached only from bind, so no field of a
 * returned instance is ever null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private; bind casts the view it is given to RelativeLayout, so a root of another class
   * throws ClassCastException once the lookups have all passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView minePushSettingView;

  @NonNull
  public final TextView myClickBtn;

  @NonNull
  public final RelativeLayout settingAboutusLayout;

  @NonNull
  public final RelativeLayout settingChangePhoneLayout;

  @NonNull
  public final TextView settingChangePhoneVersion;

  @NonNull
  public final RelativeLayout settingEnvLayout;

  @NonNull
  public final TextView settingExitBtn;

  @NonNull
  public final RelativeLayout settingFacebackLayout;

  @NonNull
  public final TextView settingNetworkCheckLayout;

  @NonNull
  public final TextView settingSecretLayout;

  @NonNull
  public final RelativeLayout settingSetPassLayout;

  /**
   * The only ImageView in this binding; findViewById's generic result is assigned to ImageView, so
   * a view of another class under setting_update_flag throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView settingUpdateFlag;

  @NonNull
  public final RelativeLayout settingUpdateLayout;

  @NonNull
  public final TextView settingUpdateTitle;

  @NonNull
  public final TextView settingUpdateVersion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout unRegisteLayout;

  /**
   * Keeps each argument as given without checking it, since bind has already rejected any null.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView minePushSettingView, @NonNull TextView myClickBtn,
      @NonNull RelativeLayout settingAboutusLayout,
      @NonNull RelativeLayout settingChangePhoneLayout,
      @NonNull TextView settingChangePhoneVersion, @NonNull RelativeLayout settingEnvLayout,
      @NonNull TextView settingExitBtn, @NonNull RelativeLayout settingFacebackLayout,
      @NonNull TextView settingNetworkCheckLayout, @NonNull TextView settingSecretLayout,
      @NonNull RelativeLayout settingSetPassLayout, @NonNull ImageView settingUpdateFlag,
      @NonNull RelativeLayout settingUpdateLayout, @NonNull TextView settingUpdateTitle,
      @NonNull TextView settingUpdateVersion, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout unRegisteLayout) {
    this.rootView = rootView;
    this.minePushSettingView = minePushSettingView;
    this.myClickBtn = myClickBtn;
    this.settingAboutusLayout = settingAboutusLayout;
    this.settingChangePhoneLayout = settingChangePhoneLayout;
    this.settingChangePhoneVersion = settingChangePhoneVersion;
    this.settingEnvLayout = settingEnvLayout;
    this.settingExitBtn = settingExitBtn;
    this.settingFacebackLayout = settingFacebackLayout;
    this.settingNetworkCheckLayout = settingNetworkCheckLayout;
    this.settingSecretLayout = settingSecretLayout;
    this.settingSetPassLayout = settingSetPassLayout;
    this.settingUpdateFlag = settingUpdateFlag;
    this.settingUpdateLayout = settingUpdateLayout;
    this.settingUpdateTitle = settingUpdateTitle;
    this.settingUpdateVersion = settingUpdateVersion;
    this.toolbar = toolbar;
    this.unRegisteLayout = unRegisteLayout;
  }

  /**
   * Returns the root as RelativeLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false, so the root is built
   * detached and without container layout params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees parent so the root's layout attributes become params of the parent's class,
   * but attachment waits for addView so that bind searches the layout root rather than the parent.
   * Parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Sequence matters when several views are absent: the exception names only the first missing
    // id in this list, and the return at the end runs only when all seventeen lookups succeeded.
    missingId: {
      id = R.id.mine_push_setting_view;
      TextView minePushSettingView = rootView.findViewById(id);
      if (minePushSettingView == null) {
        break missingId;
      }

      id = R.id.my_click_btn;
      TextView myClickBtn = rootView.findViewById(id);
      if (myClickBtn == null) {
        break missingId;
      }

      id = R.id.setting_aboutus_layout;
      RelativeLayout settingAboutusLayout = rootView.findViewById(id);
      if (settingAboutusLayout == null) {
        break missingId;
      }

      id = R.id.setting_change_phone_layout;
      RelativeLayout settingChangePhoneLayout = rootView.findViewById(id);
      if (settingChangePhoneLayout == null) {
        break missingId;
      }

      id = R.id.setting_change_phone_version;
      TextView settingChangePhoneVersion = rootView.findViewById(id);
      if (settingChangePhoneVersion == null) {
        break missingId;
      }

      id = R.id.setting_env_layout;
      RelativeLayout settingEnvLayout = rootView.findViewById(id);
      if (settingEnvLayout == null) {
        break missingId;
      }

      id = R.id.setting_exit_btn;
      TextView settingExitBtn = rootView.findViewById(id);
      if (settingExitBtn == null) {
        break missingId;
      }

      id = R.id.setting_faceback_layout;
      RelativeLayout settingFacebackLayout = rootView.findViewById(id);
      if (settingFacebackLayout == null) {
        break missingId;
      }

      id = R.id.setting_network_check_layout;
      TextView settingNetworkCheckLayout = rootView.findViewById(id);
      if (settingNetworkCheckLayout == null) {
        break missingId;
      }

      id = R.id.setting_secret_layout;
      TextView settingSecretLayout = rootView.findViewById(id);
      if (settingSecretLayout == null) {
        break missingId;
      }

      id = R.id.setting_set_pass_layout;
      RelativeLayout settingSetPassLayout = rootView.findViewById(id);
      if (settingSetPassLayout == null) {
        break missingId;
      }

      id = R.id.setting_update_flag;
      ImageView settingUpdateFlag = rootView.findViewById(id);
      if (settingUpdateFlag == null) {
        break missingId;
      }

      id = R.id.setting_update_layout;
      RelativeLayout settingUpdateLayout = rootView.findViewById(id);
      if (settingUpdateLayout == null) {
        break missingId;
      }

      id = R.id.setting_update_title;
      TextView settingUpdateTitle = rootView.findViewById(id);
      if (settingUpdateTitle == null) {
        break missingId;
      }

      id = R.id.setting_update_version;
      TextView settingUpdateVersion = rootView.findViewById(id);
      if (settingUpdateVersion == null) {
        break missingId;
      }

      // R.id.toolbar is one app-wide id shared with other layouts; because the search starts at
      // rootView, only a toolbar inside this hierarchy matches.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.un_registe_layout;
      RelativeLayout unRegisteLayout = rootView.findViewById(id);
      if (unRegisteLayout == null) {
        break missingId;
      }

      return new ActivitySettingBinding((RelativeLayout) rootView, minePushSettingView, myClickBtn,
          settingAboutusLayout, settingChangePhoneLayout, settingChangePhoneVersion, settingEnvLayout,
          settingExitBtn, settingFacebackLayout, settingNetworkCheckLayout, settingSecretLayout,
          settingSetPassLayout, settingUpdateFlag, settingUpdateLayout, settingUpdateTitle,
          settingUpdateVersion, toolbar, unRegisteLayout);
    }
    // Reached only by a break, so id holds the failed lookup. For example, if every view up to
    // setting_update_title is present but setting_update_version is not, the message ends with the
    // full resource name of setting_update_version in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
