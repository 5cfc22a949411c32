/*
 * Wraps the fragment_basic_info layout so callers reach its fifteen child views through typed
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout and end in
 * bind, and a caller with an already inflated tree can call bind directly. bind looks up each
 * required id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it builds the object, which from then on only hands out the stored
 * references.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.IdentityAvatarView;
import com.drasavan.guide.business.registe.widget.IdentityInputView;
import com.drasavan.guide.business.registe.widget.IdentityItemView;
import com.drasavan.guide.business.registe.widget.IdentityMobileView;

import androidx.viewbinding.ViewBinding;

public final class FragmentBasicInfoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, returned by getRoot; bind casts it to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child found under the matching R.id in bind. None can be null
   * after construction, because bind throws before it reaches the constructor if any lookup
   * returns null.
   */
  @NonNull
  public final IdentityAvatarView avatarView;

  @NonNull
  public final IdentityItemView birthdayView;

  @NonNull
  public final IdentityInputView contactsUrgentView;

  @NonNull
  public final IdentityItemView enterIntoDateView;

  @NonNull
  public final IdentityItemView getderView;

  @NonNull
  public final IdentityItemView hometownView;

  @NonNull
  public final IdentityMobileView mobileBackupView;

  @NonNull
  public final IdentityMobileView mobileContactsUrgentView;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final IdentityInputView nicknameView;

  @NonNull
  public final IdentityItemView nowCityView;

  @NonNull
  public final IdentityInputView realnameView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IdentityInputView wechatView;

  @NonNull
  public final IdentityItemView workDateView;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor just stores the references.
   */
  private FragmentBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdentityAvatarView avatarView, @NonNull IdentityItemView birthdayView,
      @NonNull IdentityInputView contactsUrgentView, @NonNull IdentityItemView enterIntoDateView,
      @NonNull IdentityItemView getderView, @NonNull IdentityItemView hometownView,
      @NonNull IdentityMobileView mobileBackupView,
      @NonNull IdentityMobileView mobileContactsUrgentView, @NonNull TextView nextView,
      @NonNull IdentityInputView nicknameView, @NonNull IdentityItemView nowCityView,
      @NonNull IdentityInputView realnameView, @NonNull Toolbar toolbar,
      @NonNull IdentityInputView wechatView, @NonNull IdentityItemView workDateView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.birthdayView = birthdayView;
    this.contactsUrgentView = contactsUrgentView;
    this.enterIntoDateView = enterIntoDateView;
    this.getderView = getderView;
    this.hometownView = hometownView;
    this.mobileBackupView = mobileBackupView;
    this.mobileContactsUrgentView = mobileContactsUrgentView;
    this.nextView = nextView;
    this.nicknameView = nicknameView;
    this.nowCityView = nowCityView;
    this.realnameView = realnameView;
    this.toolbar = toolbar;
    this.wechatView = wechatView;
    this.workDateView = workDateView;
  }

  /**
   * Returns the same stored root on every call, which is the view given to bind or produced by
   * inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent only
    // supplies layout params here, the attach happens separately below, and the returned view is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_basic_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives both inflate overloads the same lookup order and failure rule as
    // a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before findViewById, so a break leaves id naming the view just
    // found missing. For example, if birthday_view is absent, avatar_view has already passed and
    // id holds R.id.birthday_view when control reaches the throw.
    missingId: {
      id = R.id.avatar_view;
      IdentityAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      IdentityItemView birthdayView = rootView.findViewById(id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.contacts_urgent_view;
      IdentityInputView contactsUrgentView = rootView.findViewById(id);
      if (contactsUrgentView == null) {
        break missingId;
      }

      id = R.id.enter_into_date_view;
      IdentityItemView enterIntoDateView = rootView.findViewById(id);
      if (enterIntoDateView == null) {
        break missingId;
      }

      id = R.id.getder_view;
      IdentityItemView getderView = rootView.findViewById(id);
      if (getderView == null) {
        break missingId;
      }

      id = R.id.hometown_view;
      IdentityItemView hometownView = rootView.findViewById(id);
      if (hometownView == null) {
        break missingId;
      }

      id = R.id.mobile_backup_view;
      IdentityMobileView mobileBackupView = rootView.findViewById(id);
      if (mobileBackupView == null) {
        break missingId;
      }

      id = R.id.mobile_contacts_urgent_view;
      IdentityMobileView mobileContactsUrgentView = rootView.findViewById(id);
      if (mobileContactsUrgentView == null) {
        break missingId;
      }

      id = R.id.next_view;
      TextView nextView = rootView.findViewById(id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      IdentityInputView nicknameView = rootView.findViewById(id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.now_city_view;
      IdentityItemView nowCityView = rootView.findViewById(id);
      if (nowCityView == null) {
        break missingId;
      }

      id = R.id.realname_view;
      IdentityInputView realnameView = rootView.findViewById(id);
      if (realnameView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wechat_view;
      IdentityInputView wechatView = rootView.findViewById(id);
      if (wechatView == null) {
        break missingId;
      }

      id = R.id.work_date_view;
      IdentityItemView workDateView = rootView.findViewById(id);
      if (workDateView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentBasicInfoBinding((ConstraintLayout) rootView, avatarView, birthdayView,
          contactsUrgentView, enterIntoDateView, getderView, hometownView, mobileBackupView,
          mobileContactsUrgentView, nextView, nicknameView, nowCityView, realnameView, toolbar,
          wechatView, workDateView);
    }
    // Turns the numeric id into its full name in package:type/entry form, so the message names the
    // layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
