/*
 * Holds typed references to the daily journey detail layout: a RecyclerView, a TextView and a
 * Toolbar under a RelativeLayout root. Nothing here sets an adapter or layout manager on the
 * RecyclerView, so that is left to whoever holds the binding after bind returns. A missing view
 * makes bind fail at once with a NullPointerException naming its ID.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderDailyJourneyDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dailyOrderJourneyList;

  @NonNull
  public final TextView dailyOrderServiceCitys;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOrderDailyJourneyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dailyOrderJourneyList, @NonNull TextView dailyOrderServiceCitys,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dailyOrderJourneyList = dailyOrderJourneyList;
    this.dailyOrderServiceCitys = dailyOrderServiceCitys;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDailyJourneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDailyJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; the
    // optional attach follows as a separate addView.
    View root = inflater.inflate(R.layout.activity_order_daily_journey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDailyJourneyDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the error thrown below.
    missingId: {
      // The checks run in this order: list, city text, toolbar. The first null ends the block and
      // leaves id pointing at that view.
      id = R.id.daily_order_journey_list;
      RecyclerView dailyOrderJourneyList = rootView.findViewById(id);
      if (dailyOrderJourneyList == null) {
        break missingId;
      }

      id = R.id.daily_order_service_citys;
      TextView dailyOrderServiceCitys = rootView.findViewById(id);
      if (dailyOrderServiceCitys == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Returned only when all three views exist; the constructor just stores them, so the binding
      // holds no other state.
      return new ActivityOrderDailyJourneyDetailBinding((RelativeLayout) rootView,
          dailyOrderJourneyList, dailyOrderServiceCitys, toolbar);
    }
    // Builds the message from the ID of the failed lookup, for example one ending in
    // "id/daily_order_service_citys" when the city text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
