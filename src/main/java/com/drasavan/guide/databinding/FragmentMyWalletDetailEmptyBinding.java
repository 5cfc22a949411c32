/*
 * Binds the fragment_my_wallet_detail_empty layout to a typed holder with a single required
 * TextView, emptyMoneyListText. Either inflate overload creates the view tree and calls bind. bind
 * returns a binding only if that id is found under the root; otherwise it throws an exception
 * naming the id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMyWalletDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyMoneyListText;

  private FragmentMyWalletDetailEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyMoneyListText) {
    this.rootView = rootView;
    this.emptyMoneyListText = emptyMoneyListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWalletDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWalletDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params on the root. The manual
    // addView then runs only for attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_wallet_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletDetailEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.empty_money_list_text;
      // findViewById searches the root and all of its descendants. A view found under this id that
      // is not a TextView fails the cast with ClassCastException.
      TextView emptyMoneyListText = (TextView) rootView.findViewById(id);
      if (emptyMoneyListText == null) {
        break missingId;
      }

      // The casts assume a RelativeLayout root. Binding any other root type fails here even when
      // the text view exists.
      return new FragmentMyWalletDetailEmptyBinding((RelativeLayout) rootView,
          emptyMoneyListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
