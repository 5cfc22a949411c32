/*
 * Gives direct references to the views of the activity_choose_language layout, whose root is a
 * ConstraintLayout. inflate builds the tree and defers to bind. bind resolves a tab layout, two
 * CCList views, two TextViews and a Toolbar by ID, stopping at the first one missing. A returned
 * binding therefore always has all six fields set, and they never change afterwards.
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

import com.garravex.mobile.uikit.tab.CCFixScreenCommonTabLayout;
import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCFixScreenCommonTabLayout languageTablayout;

  @NonNull
  public final CCList listview1;

  @NonNull
  public final CCList listview2;

  @NonNull
  public final TextView saveSelectedLanguage;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null.
   */
  private ActivityChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCFixScreenCommonTabLayout languageTablayout, @NonNull CCList listview1,
      @NonNull CCList listview2, @NonNull TextView saveSelectedLanguage,
      @NonNull TextView textView5, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.languageTablayout = languageTablayout;
    this.listview1 = listview1;
    this.listview2 = listview2;
    this.saveSelectedLanguage = saveSelectedLanguage;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and the addView call that follows attaches it only when
    // requested. A true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in declaration order, and id is overwritten before each one. listview1 and
    // listview2 share a type but have separate IDs, so a missing listview2 is reported as
    // listview2 even when listview1 was found.
    missingId: {
      id = R.id.language_tablayout;
      CCFixScreenCommonTabLayout languageTablayout = rootView.findViewById(id);
      if (languageTablayout == null) {
        break missingId;
      }

      id = R.id.listview1;
      CCList listview1 = rootView.findViewById(id);
      if (listview1 == null) {
        break missingId;
      }

      id = R.id.listview2;
      CCList listview2 = rootView.findViewById(id);
      if (listview2 == null) {
        break missingId;
      }

      id = R.id.save_selected_language;
      TextView saveSelectedLanguage = rootView.findViewById(id);
      if (saveSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityChooseLanguageBinding((ConstraintLayout) rootView, languageTablayout,
          listview1, listview2, saveSelectedLanguage, textView5, toolbar);
    }
    // This runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
