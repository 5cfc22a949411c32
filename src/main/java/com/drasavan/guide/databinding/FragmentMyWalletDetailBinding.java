/*
 * Turns the fragment_my_wallet_detail layout into an object with a typed field for its one
 * required child view. inflate builds the view tree and passes its root to bind. bind looks up
 * walletDetailCclist by id and returns a binding that holds the root and that child, or throws an
 * exception naming the missing id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMyWalletDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CCList walletDetailCclist;

  private FragmentMyWalletDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CCList walletDetailCclist) {
    this.rootView = rootView;
    this.walletDetailCclist = walletDetailCclist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater takes the parent's layout
    // params without adding the view. The view is added below only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_my_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.wallet_detail_cclist;
      CCList walletDetailCclist = (CCList) rootView.findViewById(id);
      if (walletDetailCclist == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a tree with any other root type throws
      // ClassCastException rather than the NullPointerException below.
      return new FragmentMyWalletDetailBinding((RelativeLayout) rootView, walletDetailCclist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
