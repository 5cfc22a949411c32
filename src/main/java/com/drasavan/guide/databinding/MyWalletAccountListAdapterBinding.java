/*
 * Wraps the my_wallet_account_list_adapter layout. inflate builds the tree and passes its root to
 * bind, so both inflate paths go through the same checks. bind looks up one ImageView and five
 * TextViews by id and stores them with the RelativeLayout root in final fields. Lookups stop at
 * the first missing view, and bind then throws with that view's resource name. A returned binding
 * therefore always has all six children set.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class MyWalletAccountListAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMywalletAccountListImg;

  @NonNull
  public final TextView tvMywalletAccountListDetail;

  @NonNull
  public final TextView tvMywalletAccountListEmail;

  @NonNull
  public final TextView tvMywalletAccountListName;

  @NonNull
  public final TextView tvMywalletAccountListRecommend;

  @NonNull
  public final TextView tvMywalletAccountListType;

  /**
   * Private, so instances come only from bind, after all six lookups have found their views.
   */
  private MyWalletAccountListAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMywalletAccountListImg, @NonNull TextView tvMywalletAccountListDetail,
      @NonNull TextView tvMywalletAccountListEmail, @NonNull TextView tvMywalletAccountListName,
      @NonNull TextView tvMywalletAccountListRecommend,
      @NonNull TextView tvMywalletAccountListType) {
    this.rootView = rootView;
    this.ivMywalletAccountListImg = ivMywalletAccountListImg;
    this.tvMywalletAccountListDetail = tvMywalletAccountListDetail;
    this.tvMywalletAccountListEmail = tvMywalletAccountListEmail;
    this.tvMywalletAccountListName = tvMywalletAccountListName;
    this.tvMywalletAccountListRecommend = tvMywalletAccountListRecommend;
    this.tvMywalletAccountListType = tvMywalletAccountListType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletAccountListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built for the root, so its layout_ attributes take
    // no effect until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletAccountListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached by the inflater. The returned root
    // is always the inflated view, and attachment happens below only on request.
    View root = inflater.inflate(R.layout.my_wallet_account_list_adapter, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletAccountListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Breaking out of this labeled block jumps past the constructor to the throw, with id still
    // set to the failed lookup.
    missingId: {
      // Lookups run in field order. For example, if tv_mywallet_account_list_name is absent, the
      // image, detail and email lookups succeed, id stays at R.id.tv_mywallet_account_list_name,
      // and the later two are never checked.
      id = R.id.iv_mywallet_account_list_img;
      ImageView ivMywalletAccountListImg = rootView.findViewById(id);
      if (ivMywalletAccountListImg == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_account_list_detail;
      TextView tvMywalletAccountListDetail = rootView.findViewById(id);
      if (tvMywalletAccountListDetail == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_account_list_email;
      TextView tvMywalletAccountListEmail = rootView.findViewById(id);
      if (tvMywalletAccountListEmail == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_account_list_name;
      TextView tvMywalletAccountListName = rootView.findViewById(id);
      if (tvMywalletAccountListName == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_account_list_recommend;
      TextView tvMywalletAccountListRecommend = rootView.findViewById(id);
      if (tvMywalletAccountListRecommend == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_account_list_type;
      TextView tvMywalletAccountListType = rootView.findViewById(id);
      if (tvMywalletAccountListType == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. Any other root type throws
      // ClassCastException here even when all six children exist.
      return new MyWalletAccountListAdapterBinding((RelativeLayout) rootView, ivMywalletAccountListImg,
          tvMywalletAccountListDetail, tvMywalletAccountListEmail, tvMywalletAccountListName,
          tvMywalletAccountListRecommend, tvMywalletAccountListType);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
