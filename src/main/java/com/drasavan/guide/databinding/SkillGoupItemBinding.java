/*
 * Binds the skill_goup_item layout, a LinearLayout root holding a plain View, a RecyclerView and a
 * TextView, and exposes them as final fields. Either inflate path ends in bind. bind checks the
 * three ids in the order line, list, name and throws NullPointerException for the first one
 * absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class SkillGoupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class may carry this id without the lookup failing.
   */
  @NonNull
  public final View skillGroupLine;

  @NonNull
  public final RecyclerView skillGroupList;

  @NonNull
  public final TextView skillGroupName;

  private SkillGoupItemBinding(@NonNull LinearLayout rootView, @NonNull View skillGroupLine,
      @NonNull RecyclerView skillGroupList, @NonNull TextView skillGroupName) {
    this.rootView = rootView;
    this.skillGroupLine = skillGroupLine;
    this.skillGroupList = skillGroupList;
    this.skillGroupName = skillGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillGoupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillGoupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the view is attached, if at all, by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.skill_goup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillGoupItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.skill_group_line;
      View skillGroupLine = rootView.findViewById(id);
      if (skillGroupLine == null) {
        break missingId;
      }

      id = R.id.skill_group_list;
      // findViewById's generic result is cast to RecyclerView at this assignment, so a view of
      // another type under this id throws ClassCastException here.
      RecyclerView skillGroupList = rootView.findViewById(id);
      if (skillGroupList == null) {
        break missingId;
      }

      id = R.id.skill_group_name;
      TextView skillGroupName = rootView.findViewById(id);
      if (skillGroupName == null) {
        break missingId;
      }

      return new SkillGoupItemBinding((LinearLayout) rootView, skillGroupLine, skillGroupList,
          skillGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
