/*
 * Binds a layout with a CoordinatorLayout root and seventeen child views: an ImageView, two
 * LinearLayouts, a RelativeLayout, a RecyclerView, one plain View and eleven TextViews. inflate
 * creates the view tree and hands it to bind, which resolves the ids one after another in field
 * order. The first id that is not found ends the search and becomes the subject of a
 * NullPointerException; only when all seventeen are present is the private constructor called. The
 * fields are final and public, so callers read the views straight from the binding, and each
 * binding stays tied to the tree it was built from.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView guideAvatar;

  @NonNull
  public final LinearLayout guideAvatarLayout;

  @NonNull
  public final TextView guideHomepage;

  @NonNull
  public final TextView guideName;

  @NonNull
  public final TextView guideNo;

  @NonNull
  public final TextView guidePublishEnterace;

  @NonNull
  public final TextView guideSettingEnterace;

  @NonNull
  public final TextView guideWalletEnterace;

  @NonNull
  public final LinearLayout proivderActionList;

  @NonNull
  public final TextView providerMoreSkill;

  @NonNull
  public final RelativeLayout providerSkillContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup and cannot cause
   * a ClassCastException.
   */
  @NonNull
  public final View providerSkillLine;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView providerSkillList;

  @NonNull
  public final TextView providerSkillSubTitle;

  @NonNull
  public final TextView providerSkillTitle;

  @NonNull
  public final TextView studioNo;

  @NonNull
  public final TextView studioScore;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentMineBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView guideAvatar,
      @NonNull LinearLayout guideAvatarLayout, @NonNull TextView guideHomepage,
      @NonNull TextView guideName, @NonNull TextView guideNo,
      @NonNull TextView guidePublishEnterace, @NonNull TextView guideSettingEnterace,
      @NonNull TextView guideWalletEnterace, @NonNull LinearLayout proivderActionList,
      @NonNull TextView providerMoreSkill, @NonNull RelativeLayout providerSkillContainer,
      @NonNull View providerSkillLine, @NonNull RecyclerView providerSkillList,
      @NonNull TextView providerSkillSubTitle, @NonNull TextView providerSkillTitle,
      @NonNull TextView studioNo, @NonNull TextView studioScore) {
    this.rootView = rootView;
    this.guideAvatar = guideAvatar;
    this.guideAvatarLayout = guideAvatarLayout;
    this.guideHomepage = guideHomepage;
    this.guideName = guideName;
    this.guideNo = guideNo;
    this.guidePublishEnterace = guidePublishEnterace;
    this.guideSettingEnterace = guideSettingEnterace;
    this.guideWalletEnterace = guideWalletEnterace;
    this.proivderActionList = proivderActionList;
    this.providerMoreSkill = providerMoreSkill;
    this.providerSkillContainer = providerSkillContainer;
    this.providerSkillLine = providerSkillLine;
    this.providerSkillList = providerSkillList;
    this.providerSkillSubTitle = providerSkillSubTitle;
    this.providerSkillTitle = providerSkillTitle;
    this.studioNo = studioNo;
    this.studioScore = studioScore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach is false and addView below runs only
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in field order and each one sets id first, so the first absent view in this
      // order is the one reported: with guide_name and studio_score both missing, the message
      // names guide_name.
      id = R.id.guide_avatar;
      // findViewById searches the root and its descendants; a view with this id but of another
      // class passes the null check and throws ClassCastException at the assignment.
      ImageView guideAvatar = rootView.findViewById(id);
      if (guideAvatar == null) {
        break missingId;
      }
      id = R.id.guide_avatar_layout;
      LinearLayout guideAvatarLayout = rootView.findViewById(id);
      if (guideAvatarLayout == null) {
        break missingId;
      }
      id = R.id.guide_homepage;
      TextView guideHomepage = rootView.findViewById(id);
      if (guideHomepage == null) {
        break missingId;
      }
      id = R.id.guide_name;
      TextView guideName = rootView.findViewById(id);
      if (guideName == null) {
        break missingId;
      }
      id = R.id.guide_no;
      TextView guideNo = rootView.findViewById(id);
      if (guideNo == null) {
        break missingId;
      }
      id = R.id.guide_publish_enterace;
      TextView guidePublishEnterace = rootView.findViewById(id);
      if (guidePublishEnterace == null) {
        break missingId;
      }
      id = R.id.guide_setting_enterace;
      TextView guideSettingEnterace = rootView.findViewById(id);
      if (guideSettingEnterace == null) {
        break missingId;
      }
      id = R.id.guide_wallet_enterace;
      TextView guideWalletEnterace = rootView.findViewById(id);
      if (guideWalletEnterace == null) {
        break missingId;
      }
      id = R.id.proivder_action_list;
      LinearLayout proivderActionList = rootView.findViewById(id);
      if (proivderActionList == null) {
        break missingId;
      }
      id = R.id.provider_more_skill;
      TextView providerMoreSkill = rootView.findViewById(id);
      if (providerMoreSkill == null) {
        break missingId;
      }
      id = R.id.provider_skill_container;
      RelativeLayout providerSkillContainer = rootView.findViewById(id);
      if (providerSkillContainer == null) {
        break missingId;
      }
      id = R.id.provider_skill_line;
      View providerSkillLine = rootView.findViewById(id);
      if (providerSkillLine == null) {
        break missingId;
      }
      id = R.id.provider_skill_list;
      RecyclerView providerSkillList = rootView.findViewById(id);
      if (providerSkillList == null) {
        break missingId;
      }
      id = R.id.provider_skill_sub_title;
      TextView providerSkillSubTitle = rootView.findViewById(id);
      if (providerSkillSubTitle == null) {
        break missingId;
      }
      id = R.id.provider_skill_title;
      TextView providerSkillTitle = rootView.findViewById(id);
      if (providerSkillTitle == null) {
        break missingId;
      }
      id = R.id.studio_no;
      TextView studioNo = rootView.findViewById(id);
      if (studioNo == null) {
        break missingId;
      }
      id = R.id.studio_score;
      TextView studioScore = rootView.findViewById(id);
      if (studioScore == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout only here, so any missing id is reported before a
      // wrong root type.
      return new FragmentMineBinding((CoordinatorLayout) rootView, guideAvatar, guideAvatarLayout,
          guideHomepage, guideName, guideNo, guidePublishEnterace, guideSettingEnterace,
          guideWalletEnterace, proivderActionList, providerMoreSkill, providerSkillContainer,
          providerSkillLine, providerSkillList, providerSkillSubTitle, providerSkillTitle, studioNo,
          studioScore);
    }
    // The id is turned into its full "package:type/entry" resource name for the message; an id
    // these resources do not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
