/*
 * Gives typed access to the views of the activity_skill_label layout: a root LinearLayout, two
 * RecyclerView lists, a toolbar, and the text views and layouts around them. Both inflate
 * overloads build the view tree and pass it to bind, which is also the entry point for a tree that
 * already exists. bind is the only caller of the private constructor. Each of the ten child
 * references is final and set once, so an instance stays tied to the one tree it was bound to.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivitySkillLabelBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reached only through getRoot, which returns it as a
   * LinearLayout rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nonPassedSkillList;

  @NonNull
  public final TextView nonPassedSkillTabCount;

  @NonNull
  public final LinearLayout nonPassedSkillTabCountLayout;

  @NonNull
  public final LinearLayout passedSkillLayout;

  @NonNull
  public final RecyclerView passedSkillList;

  @NonNull
  public final LinearLayout passedSkillListSwitcher;

  @NonNull
  public final TextView passedSkillListSwitcherIcon;

  @NonNull
  public final TextView passedSkillListSwitcherText;

  @NonNull
  public final TextView passedSkillTabCount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup succeeded; the arguments are
   * stored as given without further checks.
   */
  private ActivitySkillLabelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView nonPassedSkillList, @NonNull TextView nonPassedSkillTabCount,
      @NonNull LinearLayout nonPassedSkillTabCountLayout, @NonNull LinearLayout passedSkillLayout,
      @NonNull RecyclerView passedSkillList, @NonNull LinearLayout passedSkillListSwitcher,
      @NonNull TextView passedSkillListSwitcherIcon, @NonNull TextView passedSkillListSwitcherText,
      @NonNull TextView passedSkillTabCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nonPassedSkillList = nonPassedSkillList;
    this.nonPassedSkillTabCount = nonPassedSkillTabCount;
    this.nonPassedSkillTabCountLayout = nonPassedSkillTabCountLayout;
    this.passedSkillLayout = passedSkillLayout;
    this.passedSkillList = passedSkillList;
    this.passedSkillListSwitcher = passedSkillListSwitcher;
    this.passedSkillListSwitcherIcon = passedSkillListSwitcherIcon;
    this.passedSkillListSwitcherText = passedSkillListSwitcherText;
    this.passedSkillTabCount = passedSkillTabCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to turn the root's layout attributes into
   * LayoutParams; the root comes back detached.
   */
  @NonNull
  public static ActivitySkillLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkillLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself, which bind
    // expects, instead of the parent; when a parent is given it still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_skill_label, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkillLabelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants; the checks run in a fixed order and
      // stop at the first null, so only one missing view is ever reported. A view found under an
      // id but of another class makes the cast throw ClassCastException instead.
      id = R.id.non_passed_skill_list;
      RecyclerView nonPassedSkillList = (RecyclerView) rootView.findViewById(id);
      if (nonPassedSkillList == null) {
        break missingId;
      }

      id = R.id.non_passed_skill_tab_count;
      TextView nonPassedSkillTabCount = (TextView) rootView.findViewById(id);
      if (nonPassedSkillTabCount == null) {
        break missingId;
      }

      id = R.id.non_passed_skill_tab_count_layout;
      LinearLayout nonPassedSkillTabCountLayout = (LinearLayout) rootView.findViewById(id);
      if (nonPassedSkillTabCountLayout == null) {
        break missingId;
      }

      id = R.id.passed_skill_layout;
      LinearLayout passedSkillLayout = (LinearLayout) rootView.findViewById(id);
      if (passedSkillLayout == null) {
        break missingId;
      }

      id = R.id.passed_skill_list;
      RecyclerView passedSkillList = (RecyclerView) rootView.findViewById(id);
      if (passedSkillList == null) {
        break missingId;
      }

      id = R.id.passed_skill_list_switcher;
      LinearLayout passedSkillListSwitcher = (LinearLayout) rootView.findViewById(id);
      if (passedSkillListSwitcher == null) {
        break missingId;
      }

      id = R.id.passed_skill_list_switcher_icon;
      TextView passedSkillListSwitcherIcon = (TextView) rootView.findViewById(id);
      if (passedSkillListSwitcherIcon == null) {
        break missingId;
      }

      id = R.id.passed_skill_list_switcher_text;
      TextView passedSkillListSwitcherText = (TextView) rootView.findViewById(id);
      if (passedSkillListSwitcherText == null) {
        break missingId;
      }

      id = R.id.passed_skill_tab_count;
      TextView passedSkillTabCount = (TextView) rootView.findViewById(id);
      if (passedSkillTabCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView requires the bound tree's root to be a LinearLayout, not just any view
      // holding these children.
      return new ActivitySkillLabelBinding((LinearLayout) rootView, nonPassedSkillList,
          nonPassedSkillTabCount, nonPassedSkillTabCountLayout, passedSkillLayout, passedSkillList,
          passedSkillListSwitcher, passedSkillListSwitcherIcon, passedSkillListSwitcherText,
          passedSkillTabCount, toolbar);
    }
    // Reached only through a break. The name has the form package:type/entry, e.g.
    // "com.drasavan.guide:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only passed_skill_list is absent, the four earlier checks pass, id is
    // R.id.passed_skill_list at the break, and the message ends with id/passed_skill_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
