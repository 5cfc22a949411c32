/*
 * Holds the four TextViews of the score_item layout, for date, info, title and value, under a
 * RelativeLayout root. The inflate overloads inflate the layout and call bind. bind finds each
 * TextView by ID and returns a holder with all four fields set, or throws naming the first view it
 * did not find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scoreDate;

  @NonNull
  public final TextView scoreInfo;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final TextView scoreValue;

  private ScoreItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView scoreDate,
      @NonNull TextView scoreInfo, @NonNull TextView scoreTitle, @NonNull TextView scoreValue) {
    this.rootView = rootView;
    this.scoreDate = scoreDate;
    this.scoreInfo = scoreInfo;
    this.scoreTitle = scoreTitle;
    this.scoreValue = scoreValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RelativeLayout root itself instead of parent; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // Lookups follow the order date, info, title, value. If only the value is missing, three
    // lookups succeed, id ends as R.id.score_value, and that name is reported.
    missingId: {
      id = R.id.score_date;
      TextView scoreDate = rootView.findViewById(id);
      if (scoreDate == null) {
        break missingId;
      }

      id = R.id.score_info;
      TextView scoreInfo = rootView.findViewById(id);
      if (scoreInfo == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = rootView.findViewById(id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.score_value;
      TextView scoreValue = rootView.findViewById(id);
      if (scoreValue == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or ClassCastException is thrown here.
      return new ScoreItemBinding((RelativeLayout) rootView, scoreDate, scoreInfo, scoreTitle,
          scoreValue);
    }
    // Only the first missing ID is named, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
