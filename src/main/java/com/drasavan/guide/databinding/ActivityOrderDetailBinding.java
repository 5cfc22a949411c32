/*
 * Holds typed references to the order detail layout: three app-specific widget types, a
 * NestedScrollView, a SwipeRefreshLayout, a ViewStub and a nested binding for the header. Both
 * inflate overloads produce the root and call bind, which resolves eight children in order. The
 * header is found as a plain View and wrapped by OrderDetailFloatTitleLayoutBinding.bind before
 * the remaining lookups continue. Any missing ID stops the process with a NullPointerException, so
 * a returned binding has every field set.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.widget.OrderDetailTopView;
import com.drasavan.guide.business.order.widget.OrderNotesView;
import com.drasavan.guide.business.order.widget.OrdinaryContactsView;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout orderDetailCommonScrollerContent;

  /**
   * A binding object for the header subtree rather than a View, so code reaches the header's
   * children through this object's own fields.
   */
  @NonNull
  public final OrderDetailFloatTitleLayoutBinding orderDetailHeader;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy, so
   * this reference then no longer points to a view on screen, and the inflated content must be
   * taken from the inflate() return value.
   */
  @NonNull
  public final ViewStub orderDetailMenuStub;

  @NonNull
  public final NestedScrollView orderDetailScrollview;

  @NonNull
  public final OrdinaryContactsView orderInfoContactLayout;

  @NonNull
  public final OrderDetailTopView orderInfoNewTopLayout;

  @NonNull
  public final OrderNotesView orderInfoNotesLayout;

  @NonNull
  public final SwipeRefreshLayout orderInfoRefresh;

  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout orderDetailCommonScrollerContent,
      @NonNull OrderDetailFloatTitleLayoutBinding orderDetailHeader,
      @NonNull ViewStub orderDetailMenuStub, @NonNull NestedScrollView orderDetailScrollview,
      @NonNull OrdinaryContactsView orderInfoContactLayout,
      @NonNull OrderDetailTopView orderInfoNewTopLayout,
      @NonNull OrderNotesView orderInfoNotesLayout, @NonNull SwipeRefreshLayout orderInfoRefresh) {
    this.rootView = rootView;
    this.orderDetailCommonScrollerContent = orderDetailCommonScrollerContent;
    this.orderDetailHeader = orderDetailHeader;
    this.orderDetailMenuStub = orderDetailMenuStub;
    this.orderDetailScrollview = orderDetailScrollview;
    this.orderInfoContactLayout = orderInfoContactLayout;
    this.orderInfoNewTopLayout = orderInfoNewTopLayout;
    this.orderInfoNotesLayout = orderInfoNotesLayout;
    this.orderInfoRefresh = orderInfoRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind expects; a given
    // parent only supplies layout params, and any attach happens through addView next.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the error thrown below.
    missingId: {
      // The lookup order fixes which ID gets reported: the scroller content is checked first and
      // the refresh layout last.
      id = R.id.order_detail_common_scroller_content;
      LinearLayout orderDetailCommonScrollerContent = rootView.findViewById(id);
      if (orderDetailCommonScrollerContent == null) {
        break missingId;
      }

      id = R.id.order_detail_header;
      // Fetched as a plain View because only the nested binding needs its type; a null here exits
      // before that binding is created.
      View orderDetailHeader = rootView.findViewById(id);
      if (orderDetailHeader == null) {
        break missingId;
      }
      // Runs before the menu stub lookup, so an exception thrown inside this nested bind
      // propagates at once and the later views are never checked.
      OrderDetailFloatTitleLayoutBinding binding_orderDetailHeader = OrderDetailFloatTitleLayoutBinding.bind(orderDetailHeader);

      id = R.id.order_detail_menu_stub;
      ViewStub orderDetailMenuStub = rootView.findViewById(id);
      if (orderDetailMenuStub == null) {
        break missingId;
      }

      id = R.id.order_detail_scrollview;
      NestedScrollView orderDetailScrollview = rootView.findViewById(id);
      if (orderDetailScrollview == null) {
        break missingId;
      }

      id = R.id.order_info_contact_layout;
      OrdinaryContactsView orderInfoContactLayout = rootView.findViewById(id);
      if (orderInfoContactLayout == null) {
        break missingId;
      }

      id = R.id.order_info_new_top_layout;
      OrderDetailTopView orderInfoNewTopLayout = rootView.findViewById(id);
      if (orderInfoNewTopLayout == null) {
        break missingId;
      }

      id = R.id.order_info_notes_layout;
      OrderNotesView orderInfoNotesLayout = rootView.findViewById(id);
      if (orderInfoNotesLayout == null) {
        break missingId;
      }

      id = R.id.order_info_refresh;
      SwipeRefreshLayout orderInfoRefresh = rootView.findViewById(id);
      if (orderInfoRefresh == null) {
        break missingId;
      }

      // All eight lookups succeeded; the header is passed as its binding, not as the View found
      // above.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView,
          orderDetailCommonScrollerContent, binding_orderDetailHeader, orderDetailMenuStub,
          orderDetailScrollview, orderInfoContactLayout, orderInfoNewTopLayout,
          orderInfoNotesLayout, orderInfoRefresh);
    }
    // The message names the last ID assigned, for example one ending in
    // "id/order_info_notes_layout" if only the notes view is absent. A failure inside the header's
    // own bind is reported by that call, not here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
