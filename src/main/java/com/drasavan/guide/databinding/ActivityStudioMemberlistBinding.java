/*
 * Gives typed access to the two views of the activity_studio_memberlist layout, a CCList and a
 * Toolbar held as studioMemberList and studioMemberListTitle, under a root RelativeLayout. The
 * inflate overloads build the tree and hand it to bind, which finds both views by id and only then
 * creates the binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

public final class ActivityStudioMemberlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CCList studioMemberList;

  @NonNull
  public final Toolbar studioMemberListTitle;

  private ActivityStudioMemberlistBinding(@NonNull RelativeLayout rootView,
      @NonNull CCList studioMemberList, @NonNull Toolbar studioMemberListTitle) {
    this.rootView = rootView;
    this.studioMemberList = studioMemberList;
    this.studioMemberListTitle = studioMemberListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioMemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioMemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent afterwards
    // only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_studio_memberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioMemberlistBinding bind(@NonNull View rootView) {
    int id;
    // If studio_member_list is absent the block exits at once, so studio_member_list_title is
    // never looked up and the error names only the first id.
    missingId: {
      id = R.id.studio_member_list;
      CCList studioMemberList = (CCList) rootView.findViewById(id);
      if (studioMemberList == null) {
        break missingId;
      }

      id = R.id.studio_member_list_title;
      Toolbar studioMemberListTitle = (Toolbar) rootView.findViewById(id);
      if (studioMemberListTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityStudioMemberlistBinding((RelativeLayout) rootView, studioMemberList,
          studioMemberListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
