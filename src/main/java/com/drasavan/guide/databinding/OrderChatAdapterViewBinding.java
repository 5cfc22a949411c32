/*
 * Wraps order_chat_adapter_view, a LinearLayout root with six TextViews, into a holder whose
 * fields are final and non-null. Either inflate overload creates the tree and delegates to bind.
 * bind walks six ids in a fixed order: address, person, plane, state, time, type. It builds the
 * holder only if every lookup succeeds, so callers can use any field without null checks.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderChatAdapterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderChatAdapterAddress;

  @NonNull
  public final TextView orderChatAdapterPerson;

  @NonNull
  public final TextView orderChatAdapterPlane;

  @NonNull
  public final TextView orderChatAdapterState;

  @NonNull
  public final TextView orderChatAdapterTime;

  @NonNull
  public final TextView orderChatAdapterType;

  private OrderChatAdapterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderChatAdapterAddress, @NonNull TextView orderChatAdapterPerson,
      @NonNull TextView orderChatAdapterPlane, @NonNull TextView orderChatAdapterState,
      @NonNull TextView orderChatAdapterTime, @NonNull TextView orderChatAdapterType) {
    this.rootView = rootView;
    this.orderChatAdapterAddress = orderChatAdapterAddress;
    this.orderChatAdapterPerson = orderChatAdapterPerson;
    this.orderChatAdapterPlane = orderChatAdapterPlane;
    this.orderChatAdapterState = orderChatAdapterState;
    this.orderChatAdapterTime = orderChatAdapterTime;
    this.orderChatAdapterType = orderChatAdapterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderChatAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderChatAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; the explicit addView below does the
    // attaching, and with attachToParent true a null parent makes it throw NullPointerException.
    View root = inflater.inflate(R.layout.order_chat_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderChatAdapterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup first stores its id in the shared variable, so whichever findViewById returns
      // null decides what is reported; with address through state present but time missing, id is
      // R.id.order_chat_adapter_time at the break.
      id = R.id.order_chat_adapter_address;
      TextView orderChatAdapterAddress = rootView.findViewById(id);
      if (orderChatAdapterAddress == null) {
        break missingId;
      }

      id = R.id.order_chat_adapter_person;
      TextView orderChatAdapterPerson = rootView.findViewById(id);
      if (orderChatAdapterPerson == null) {
        break missingId;
      }

      id = R.id.order_chat_adapter_plane;
      TextView orderChatAdapterPlane = rootView.findViewById(id);
      if (orderChatAdapterPlane == null) {
        break missingId;
      }

      id = R.id.order_chat_adapter_state;
      TextView orderChatAdapterState = rootView.findViewById(id);
      if (orderChatAdapterState == null) {
        break missingId;
      }

      id = R.id.order_chat_adapter_time;
      TextView orderChatAdapterTime = rootView.findViewById(id);
      if (orderChatAdapterTime == null) {
        break missingId;
      }

      id = R.id.order_chat_adapter_type;
      TextView orderChatAdapterType = rootView.findViewById(id);
      if (orderChatAdapterType == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for the cast to succeed; the six children are
      // passed in the same order as the lookups.
      return new OrderChatAdapterViewBinding((LinearLayout) rootView, orderChatAdapterAddress,
          orderChatAdapterPerson, orderChatAdapterPlane, orderChatAdapterState,
          orderChatAdapterTime, orderChatAdapterType);
    }
    // getResourceName resolves the numeric id to its resource name so the exception text
    // identifies the view, and a failure reports one id only, the first found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
