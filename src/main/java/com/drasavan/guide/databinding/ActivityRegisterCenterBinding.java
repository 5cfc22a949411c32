/*
 * Gives calling code typed, non-null references to the views of the activity_register_center
 * layout, so it never calls findViewById itself. An instance comes either from inflate, which
 * builds the layout and passes its root to bind, or from bind on a hierarchy that already exists.
 * bind looks up fourteen required views in a fixed order, stops at the first one that is absent
 * and reports it by resource name in a NullPointerException. The constructor is private and only
 * bind calls it, so every field of a returned instance points at a view that was actually found.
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
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.RegisterCenterItemView;

import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterCenterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot; bind casts the view
   * it receives to FrameLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView providerApplyBtn;

  @NonNull
  public final TextView providerSubTitle;

  @NonNull
  public final Toolbar providerTitleLayout;

  @NonNull
  public final LinearLayout registerCarInfoLayout;

  @NonNull
  public final TextView registerCarLayoutIcon;

  @NonNull
  public final TextView registerCarLayoutTitle;

  /**
   * The five RegisterCenterItemView fields are only checked for presence; this class sets no
   * listener or state on them.
   */
  @NonNull
  public final RegisterCenterItemView registerCenterAbInfo;

  @NonNull
  public final RegisterCenterItemView registerCenterBaseInfo;

  @NonNull
  public final RegisterCenterItemView registerCenterCarBaseInfo;

  @NonNull
  public final RegisterCenterItemView registerCenterCarIdInfo;

  @NonNull
  public final RegisterCenterItemView registerCenterIdInfo;

  @NonNull
  public final TextView registerPersonalLayoutIcon;

  @NonNull
  public final TextView registerPersonalLayoutTitle;

  /**
   * Stores the references exactly as given and checks none of them, relying on bind having
   * rejected every null beforehand.
   */
  private ActivityRegisterCenterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull TextView providerApplyBtn,
      @NonNull TextView providerSubTitle, @NonNull Toolbar providerTitleLayout,
      @NonNull LinearLayout registerCarInfoLayout, @NonNull TextView registerCarLayoutIcon,
      @NonNull TextView registerCarLayoutTitle, @NonNull RegisterCenterItemView registerCenterAbInfo,
      @NonNull RegisterCenterItemView registerCenterBaseInfo,
      @NonNull RegisterCenterItemView registerCenterCarBaseInfo,
      @NonNull RegisterCenterItemView registerCenterCarIdInfo,
      @NonNull RegisterCenterItemView registerCenterIdInfo, @NonNull TextView registerPersonalLayoutIcon,
      @NonNull TextView registerPersonalLayoutTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.providerApplyBtn = providerApplyBtn;
    this.providerSubTitle = providerSubTitle;
    this.providerTitleLayout = providerTitleLayout;
    this.registerCarInfoLayout = registerCarInfoLayout;
    this.registerCarLayoutIcon = registerCarLayoutIcon;
    this.registerCarLayoutTitle = registerCarLayoutTitle;
    this.registerCenterAbInfo = registerCenterAbInfo;
    this.registerCenterBaseInfo = registerCenterBaseInfo;
    this.registerCenterCarBaseInfo = registerCenterCarBaseInfo;
    this.registerCenterCarIdInfo = registerCenterCarIdInfo;
    this.registerCenterIdInfo = registerCenterIdInfo;
    this.registerPersonalLayoutIcon = registerPersonalLayoutIcon;
    this.registerPersonalLayoutTitle = registerPersonalLayoutTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays unattached
   * until the caller places it.
   */
  @NonNull
  public static ActivityRegisterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes become params of the
   * parent's type. Attaching happens afterwards with addView, so bind always receives the layout's
   * own root rather than the parent. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActivityRegisterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which view is reported when several are absent: only the first missing
    // one in this sequence is named, and reaching the return below means all fourteen were found.
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.provider_apply_btn;
      TextView providerApplyBtn = rootView.findViewById(id);
      if (providerApplyBtn == null) {
        break missingId;
      }

      id = R.id.provider_sub_title;
      TextView providerSubTitle = rootView.findViewById(id);
      if (providerSubTitle == null) {
        break missingId;
      }

      id = R.id.provider_title_layout;
      Toolbar providerTitleLayout = rootView.findViewById(id);
      if (providerTitleLayout == null) {
        break missingId;
      }

      id = R.id.register_car_info_layout;
      LinearLayout registerCarInfoLayout = rootView.findViewById(id);
      if (registerCarInfoLayout == null) {
        break missingId;
      }

      id = R.id.register_car_layout_icon;
      TextView registerCarLayoutIcon = rootView.findViewById(id);
      if (registerCarLayoutIcon == null) {
        break missingId;
      }

      id = R.id.register_car_layout_title;
      TextView registerCarLayoutTitle = rootView.findViewById(id);
      if (registerCarLayoutTitle == null) {
        break missingId;
      }

      id = R.id.register_center_ab_info;
      RegisterCenterItemView registerCenterAbInfo = rootView.findViewById(id);
      if (registerCenterAbInfo == null) {
        break missingId;
      }

      id = R.id.register_center_base_info;
      RegisterCenterItemView registerCenterBaseInfo = rootView.findViewById(id);
      if (registerCenterBaseInfo == null) {
        break missingId;
      }

      id = R.id.register_center_car_base_info;
      RegisterCenterItemView registerCenterCarBaseInfo = rootView.findViewById(id);
      if (registerCenterCarBaseInfo == null) {
        break missingId;
      }

      id = R.id.register_center_car_id_info;
      RegisterCenterItemView registerCenterCarIdInfo = rootView.findViewById(id);
      if (registerCenterCarIdInfo == null) {
        break missingId;
      }

      id = R.id.register_center_id_info;
      RegisterCenterItemView registerCenterIdInfo = rootView.findViewById(id);
      if (registerCenterIdInfo == null) {
        break missingId;
      }

      id = R.id.register_personal_layout_icon;
      TextView registerPersonalLayoutIcon = rootView.findViewById(id);
      if (registerPersonalLayoutIcon == null) {
        break missingId;
      }

      id = R.id.register_personal_layout_title;
      TextView registerPersonalLayoutTitle = rootView.findViewById(id);
      if (registerPersonalLayoutTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityRegisterCenterBinding((FrameLayout) rootView, containerLayout,
          providerApplyBtn, providerSubTitle, providerTitleLayout, registerCarInfoLayout,
          registerCarLayoutIcon, registerCarLayoutTitle, registerCenterAbInfo,
          registerCenterBaseInfo, registerCenterCarBaseInfo, registerCenterCarIdInfo,
          registerCenterIdInfo, registerPersonalLayoutIcon, registerPersonalLayoutTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // container_layout is found but provider_apply_btn is not, id equals R.id.provider_apply_btn
    // and the message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
