/*
 * Holds references to the seven child views of the allocate_order_panel layout, under a
 * RelativeLayout root. inflate builds the tree from the layout resource, adds it to a parent if
 * asked, and passes the root to bind. bind looks up each child by id in a fixed order and returns
 * a holder containing all of them, or throws, naming the first id it could not find. The fields
 * are final and set once, so a holder never changes which views it points to.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class AllocateOrderPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderAllocateEmptySubTitle;

  @NonNull
  public final TextView orderAllocateEmptyTitle;

  @NonNull
  public final View orderAllocateLine;

  @NonNull
  public final TextView orderAllocateMemberLabel;

  @NonNull
  public final RecyclerView orderAllocateMemberList;

  @NonNull
  public final TextView orderAllocateSureBtn;

  @NonNull
  public final TextView orderAllocateTitle;

  /**
   * This constructor is private, so instances come only from bind, after every lookup has found
   * its view.
   */
  private AllocateOrderPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderAllocateEmptySubTitle, @NonNull TextView orderAllocateEmptyTitle,
      @NonNull View orderAllocateLine, @NonNull TextView orderAllocateMemberLabel,
      @NonNull RecyclerView orderAllocateMemberList, @NonNull TextView orderAllocateSureBtn,
      @NonNull TextView orderAllocateTitle) {
    this.rootView = rootView;
    this.orderAllocateEmptySubTitle = orderAllocateEmptySubTitle;
    this.orderAllocateEmptyTitle = orderAllocateEmptyTitle;
    this.orderAllocateLine = orderAllocateLine;
    this.orderAllocateMemberLabel = orderAllocateMemberLabel;
    this.orderAllocateMemberList = orderAllocateMemberList;
    this.orderAllocateSureBtn = orderAllocateSureBtn;
    this.orderAllocateTitle = orderAllocateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocateOrderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout parameters from a parent and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllocateOrderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the returned view is the panel root.
    // Attaching, if it is wanted, happens in the next step.
    View root = inflater.inflate(R.layout.allocate_order_panel, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocateOrderPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw below, while the
    // success path returns from inside the block. Example: if order_allocate_member_label and
    // order_allocate_title are both absent, the break happens at the member label check. That id
    // is the one reported, and order_allocate_title is never searched.
    missingId: {
      id = R.id.order_allocate_empty_sub_title;
      TextView orderAllocateEmptySubTitle = rootView.findViewById(R.id.order_allocate_empty_sub_title);
      if (orderAllocateEmptySubTitle == null) {
        break missingId;
      }

      id = R.id.order_allocate_empty_title;
      TextView orderAllocateEmptyTitle = rootView.findViewById(R.id.order_allocate_empty_title);
      if (orderAllocateEmptyTitle == null) {
        break missingId;
      }

      // The variable is typed as a plain View, so any view class with this id is accepted. The
      // TextView and RecyclerView lookups instead fail with ClassCastException if the view found
      // has a different type.
      id = R.id.order_allocate_line;
      View orderAllocateLine = rootView.findViewById(R.id.order_allocate_line);
      if (orderAllocateLine == null) {
        break missingId;
      }

      id = R.id.order_allocate_member_label;
      TextView orderAllocateMemberLabel = rootView.findViewById(R.id.order_allocate_member_label);
      if (orderAllocateMemberLabel == null) {
        break missingId;
      }

      id = R.id.order_allocate_member_list;
      RecyclerView orderAllocateMemberList = rootView.findViewById(R.id.order_allocate_member_list);
      if (orderAllocateMemberList == null) {
        break missingId;
      }

      id = R.id.order_allocate_sure_btn;
      TextView orderAllocateSureBtn = rootView.findViewById(R.id.order_allocate_sure_btn);
      if (orderAllocateSureBtn == null) {
        break missingId;
      }

      id = R.id.order_allocate_title;
      TextView orderAllocateTitle = rootView.findViewById(R.id.order_allocate_title);
      if (orderAllocateTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; it runs only after all seven
      // lookups have passed.
      return new AllocateOrderPanelBinding((RelativeLayout) rootView, orderAllocateEmptySubTitle,
          orderAllocateEmptyTitle, orderAllocateLine, orderAllocateMemberLabel,
          orderAllocateMemberList, orderAllocateSureBtn, orderAllocateTitle);
    }
    // This line is reached only through a break, so id always holds the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
