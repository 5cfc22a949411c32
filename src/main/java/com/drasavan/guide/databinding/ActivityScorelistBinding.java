/*
 * Exposes the views of the activity_scorelist layout, rooted in a CoordinatorLayout, as seven
 * public final fields. Instances are made by inflate, which builds the layout and passes its root
 * on, or by bind on a hierarchy already in place. bind checks each view in turn and throws a
 * NullPointerException naming the first missing id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.DefaultEmptyView;

import androidx.viewbinding.ViewBinding;

public final class ActivityScorelistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DefaultEmptyView emptyScore;

  @NonNull
  public final TextView scoreBack;

  @NonNull
  public final TextView scoreLabel;

  /**
   * bind requires only that a view with id score_listview exists; this class attaches no adapter
   * or data to it.
   */
  @NonNull
  public final CCList scoreListview;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final TextView scoreValueLabel;

  @NonNull
  public final TextView studioDescrption;

  /**
   * Private, so passing bind's null checks is the only route to an instance.
   */
  private ActivityScorelistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DefaultEmptyView emptyScore, @NonNull TextView scoreBack,
      @NonNull TextView scoreLabel, @NonNull CCList scoreListview, @NonNull TextView scoreValue,
      @NonNull TextView scoreValueLabel, @NonNull TextView studioDescrption) {
    this.rootView = rootView;
    this.emptyScore = emptyScore;
    this.scoreBack = scoreBack;
    this.scoreLabel = scoreLabel;
    this.scoreListview = scoreListview;
    this.scoreValue = scoreValue;
    this.scoreValueLabel = scoreValueLabel;
    this.studioDescrption = studioDescrption;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ActivityScorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the new root as the view bind searches.
    // When attachToParent is true, parent cannot be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_scorelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScorelistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup leaves the block with id naming that view; for example, a layout
    // lacking score_value but holding the views checked before it stops there with id equal to
    // R.id.score_value.
    missingId: {
      id = R.id.empty_score;
      DefaultEmptyView emptyScore = rootView.findViewById(id);
      if (emptyScore == null) {
        break missingId;
      }

      id = R.id.score_back;
      TextView scoreBack = rootView.findViewById(id);
      if (scoreBack == null) {
        break missingId;
      }

      id = R.id.score_label;
      TextView scoreLabel = rootView.findViewById(id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.score_listview;
      CCList scoreListview = rootView.findViewById(id);
      if (scoreListview == null) {
        break missingId;
      }

      id = R.id.score_value;
      TextView scoreValue = rootView.findViewById(id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.score_value_label;
      TextView scoreValueLabel = rootView.findViewById(id);
      if (scoreValueLabel == null) {
        break missingId;
      }

      id = R.id.studio_descrption;
      TextView studioDescrption = rootView.findViewById(id);
      if (studioDescrption == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout only after all seven views were found.
      return new ActivityScorelistBinding((CoordinatorLayout) rootView, emptyScore, scoreBack,
          scoreLabel, scoreListview, scoreValue, scoreValueLabel, studioDescrption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
