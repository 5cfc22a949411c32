/*
 * Binds the fragment_service_order_list layout, whose FrameLayout root holds a RecyclerView, a
 * SmartRefreshLayout and an empty-state FrameLayout with its TextView. Callers either inflate the
 * layout or hand an existing root to bind. bind resolves the four children in declaration order
 * and builds the binding only if none are missing. If one is missing, it throws a
 * NullPointerException that names the first absent ID.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentServiceOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyOrderListText;

  @NonNull
  public final FrameLayout emptyServiceOrder;

  @NonNull
  public final RecyclerView serviceOrderList;

  @NonNull
  public final SmartRefreshLayout serviceOrderRefreshLayout;

  private FragmentServiceOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyOrderListText, @NonNull FrameLayout emptyServiceOrder,
      @NonNull RecyclerView serviceOrderList,
      @NonNull SmartRefreshLayout serviceOrderRefreshLayout) {
    this.rootView = rootView;
    this.emptyOrderListText = emptyOrderListText;
    this.emptyServiceOrder = emptyServiceOrder;
    this.serviceOrderList = serviceOrderList;
    this.serviceOrderRefreshLayout = serviceOrderRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and the parent still
    // supplies its layout params. Attaching is done afterwards by the explicit addView call.
    View root = inflater.inflate(R.layout.fragment_service_order_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceOrderListBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block with id still set to the missing
    // view's ID, and the lookups after it are skipped.
    missingId: {
      id = R.id.empty_order_list_text;
      TextView emptyOrderListText = rootView.findViewById(id);
      if (emptyOrderListText == null) {
        break missingId;
      }

      id = R.id.empty_service_order;
      FrameLayout emptyServiceOrder = rootView.findViewById(id);
      if (emptyServiceOrder == null) {
        break missingId;
      }

      id = R.id.service_order_list;
      RecyclerView serviceOrderList = rootView.findViewById(id);
      if (serviceOrderList == null) {
        break missingId;
      }

      id = R.id.service_order_refresh_layout;
      // The SmartRefreshLayout comes from the com.scwang.smartrefresh library. It is found by ID
      // like the platform widgets.
      SmartRefreshLayout serviceOrderRefreshLayout = rootView.findViewById(id);
      if (serviceOrderRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view with a different root type throws a
      // ClassCastException after all the lookups have passed.
      return new FragmentServiceOrderListBinding((FrameLayout) rootView, emptyOrderListText, emptyServiceOrder, serviceOrderList, serviceOrderRefreshLayout);
    }
    // getResourceName converts the int ID into a name such as
    // com.drasavan.guide:id/service_order_list, which makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
