/*
 * Binds the fragment_shop layout, whose CoordinatorLayout root holds an app bar, a toolbar, two
 * RecyclerViews, two ViewStubs, many TextViews and one included sub-layout. The inflate overloads
 * build the view tree and hand its root to bind. bind resolves each required child by ID in a
 * fixed sequence, wrapping the included header in its own CarListItemBinding. All references are
 * then passed to the private constructor at once. The first child that cannot be found ends
 * binding with a NullPointerException that carries that child's resource name. Because of this, a
 * layout variant that leaves out any of these views cannot be bound.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.drasavan.guide.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView carListEnterace;

  @NonNull
  public final FrameLayout carListEnteraceLayout;

  /**
   * The shop header is an included layout, so its field holds a nested CarListItemBinding rather
   * than a View, and its children are reached through that binding.
   */
  @NonNull
  public final CarListItemBinding shopHeader;

  @NonNull
  public final TextView studioAddAssistantEnterace;

  @NonNull
  public final TextView studioAddCarEnterace;

  @NonNull
  public final TextView studioAddDriverEnterace;

  @NonNull
  public final ImageView studioAvatar;

  @NonNull
  public final RecyclerView studioCarList;

  @NonNull
  public final TextView studioCity;

  /**
   * This reference points to the ViewStub itself. Once the stub is inflated, it is replaced in its
   * parent by the inflated layout, so later access to the new content must go through the view
   * that inflate returns, not through this field.
   */
  @NonNull
  public final ViewStub studioGuidePopViewStub;

  @NonNull
  public final FrameLayout studioHeaderLayout;

  @NonNull
  public final AppCompatTextView studioHelp;

  /**
   * Like the guide-pop stub, this reference stays pointing at the ViewStub even after inflation
   * has swapped the stub out of the hierarchy.
   */
  @NonNull
  public final ViewStub studioInitViewStub;

  @NonNull
  public final TextView studioMemberEnterace;

  @NonNull
  public final FrameLayout studioMemberEnteraceLayout;

  @NonNull
  public final RecyclerView studioMemberList;

  @NonNull
  public final TextView studioName;

  @NonNull
  public final LinearLayout studioNameLayout;

  @NonNull
  public final TextView stuidoAssistantLabel;

  @NonNull
  public final TextView stuidoAssistantSubLabel;

  @NonNull
  public final TextView stuidoCustomLabel;

  @NonNull
  public final TextView stuidoCustomSubLabel;

  @NonNull
  public final TextView stuidoDriverLabel;

  @NonNull
  public final TextView stuidoDriverSubLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Instances are created only by bind, which has already checked that each view argument is
   * non-null before calling this constructor.
   */
  private FragmentShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView carListEnterace,
      @NonNull FrameLayout carListEnteraceLayout, @NonNull CarListItemBinding shopHeader,
      @NonNull TextView studioAddAssistantEnterace, @NonNull TextView studioAddCarEnterace,
      @NonNull TextView studioAddDriverEnterace, @NonNull ImageView studioAvatar,
      @NonNull RecyclerView studioCarList, @NonNull TextView studioCity,
      @NonNull ViewStub studioGuidePopViewStub, @NonNull FrameLayout studioHeaderLayout,
      @NonNull AppCompatTextView studioHelp, @NonNull ViewStub studioInitViewStub,
      @NonNull TextView studioMemberEnterace, @NonNull FrameLayout studioMemberEnteraceLayout,
      @NonNull RecyclerView studioMemberList, @NonNull TextView studioName,
      @NonNull LinearLayout studioNameLayout, @NonNull TextView stuidoAssistantLabel,
      @NonNull TextView stuidoAssistantSubLabel, @NonNull TextView stuidoCustomLabel,
      @NonNull TextView stuidoCustomSubLabel, @NonNull TextView stuidoDriverLabel,
      @NonNull TextView stuidoDriverSubLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carListEnterace = carListEnterace;
    this.carListEnteraceLayout = carListEnteraceLayout;
    this.shopHeader = shopHeader;
    this.studioAddAssistantEnterace = studioAddAssistantEnterace;
    this.studioAddCarEnterace = studioAddCarEnterace;
    this.studioAddDriverEnterace = studioAddDriverEnterace;
    this.studioAvatar = studioAvatar;
    this.studioCarList = studioCarList;
    this.studioCity = studioCity;
    this.studioGuidePopViewStub = studioGuidePopViewStub;
    this.studioHeaderLayout = studioHeaderLayout;
    this.studioHelp = studioHelp;
    this.studioInitViewStub = studioInitViewStub;
    this.studioMemberEnterace = studioMemberEnterace;
    this.studioMemberEnteraceLayout = studioMemberEnteraceLayout;
    this.studioMemberList = studioMemberList;
    this.studioName = studioName;
    this.studioNameLayout = studioNameLayout;
    this.stuidoAssistantLabel = stuidoAssistantLabel;
    this.stuidoAssistantSubLabel = stuidoAssistantSubLabel;
    this.stuidoCustomLabel = stuidoCustomLabel;
    this.stuidoCustomSubLabel = stuidoCustomSubLabel;
    this.stuidoDriverLabel = stuidoDriverLabel;
    this.stuidoDriverSubLabel = stuidoDriverSubLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the CoordinatorLayout root itself rather than
    // the parent. The parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // first view that was not found. Lookups later in the sequence are then skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.car_list_enterace;
      TextView carListEnterace = rootView.findViewById(id);
      if (carListEnterace == null) {
        break missingId;
      }

      id = R.id.car_list_enterace_layout;
      FrameLayout carListEnteraceLayout = rootView.findViewById(id);
      if (carListEnteraceLayout == null) {
        break missingId;
      }

      id = R.id.shop_header;
      // The included header's root is found by the ID set on the include, and a null here is
      // reported through the same missing-ID path as any other view.
      View shopHeader = rootView.findViewById(id);
      if (shopHeader == null) {
        break missingId;
      }
      // The header's children are bound by CarListItemBinding.bind. Any exception thrown there
      // propagates directly and is not routed through the missingId handling in this method.
      CarListItemBinding binding_shopHeader = CarListItemBinding.bind(shopHeader);

      id = R.id.studio_add_assistant_enterace;
      TextView studioAddAssistantEnterace = rootView.findViewById(id);
      if (studioAddAssistantEnterace == null) {
        break missingId;
      }

      id = R.id.studio_add_car_enterace;
      TextView studioAddCarEnterace = rootView.findViewById(id);
      if (studioAddCarEnterace == null) {
        break missingId;
      }

      id = R.id.studio_add_driver_enterace;
      TextView studioAddDriverEnterace = rootView.findViewById(id);
      if (studioAddDriverEnterace == null) {
        break missingId;
      }

      id = R.id.studio_avatar;
      ImageView studioAvatar = rootView.findViewById(id);
      if (studioAvatar == null) {
        break missingId;
      }

      id = R.id.studio_car_list;
      RecyclerView studioCarList = rootView.findViewById(id);
      if (studioCarList == null) {
        break missingId;
      }

      id = R.id.studio_city;
      TextView studioCity = rootView.findViewById(id);
      if (studioCity == null) {
        break missingId;
      }

      id = R.id.studio_guide_pop_view_stub;
      // A ViewStub can be found only until it is inflated, because inflation removes it from the
      // hierarchy. Calling bind on a root whose stub has already been inflated therefore fails at
      // this lookup.
      ViewStub studioGuidePopViewStub = rootView.findViewById(id);
      if (studioGuidePopViewStub == null) {
        break missingId;
      }

      id = R.id.studio_header_layout;
      FrameLayout studioHeaderLayout = rootView.findViewById(id);
      if (studioHeaderLayout == null) {
        break missingId;
      }

      id = R.id.studio_help;
      AppCompatTextView studioHelp = rootView.findViewById(id);
      if (studioHelp == null) {
        break missingId;
      }

      id = R.id.studio_init_view_stub;
      // The same rule applies to this stub: once it has been inflated, this lookup returns null
      // and bind throws.
      ViewStub studioInitViewStub = rootView.findViewById(id);
      if (studioInitViewStub == null) {
        break missingId;
      }

      id = R.id.studio_member_enterace;
      TextView studioMemberEnterace = rootView.findViewById(id);
      if (studioMemberEnterace == null) {
        break missingId;
      }

      id = R.id.studio_member_enterace_layout;
      FrameLayout studioMemberEnteraceLayout = rootView.findViewById(id);
      if (studioMemberEnteraceLayout == null) {
        break missingId;
      }

      id = R.id.studio_member_list;
      RecyclerView studioMemberList = rootView.findViewById(id);
      if (studioMemberList == null) {
        break missingId;
      }

      id = R.id.studio_name;
      TextView studioName = rootView.findViewById(id);
      if (studioName == null) {
        break missingId;
      }

      id = R.id.studio_name_layout;
      LinearLayout studioNameLayout = rootView.findViewById(id);
      if (studioNameLayout == null) {
        break missingId;
      }

      id = R.id.stuido_assistant_label;
      TextView stuidoAssistantLabel = rootView.findViewById(id);
      if (stuidoAssistantLabel == null) {
        break missingId;
      }

      id = R.id.stuido_assistant_sub_label;
      TextView stuidoAssistantSubLabel = rootView.findViewById(id);
      if (stuidoAssistantSubLabel == null) {
        break missingId;
      }

      id = R.id.stuido_custom_label;
      TextView stuidoCustomLabel = rootView.findViewById(id);
      if (stuidoCustomLabel == null) {
        break missingId;
      }

      id = R.id.stuido_custom_sub_label;
      TextView stuidoCustomSubLabel = rootView.findViewById(id);
      if (stuidoCustomSubLabel == null) {
        break missingId;
      }

      id = R.id.stuido_driver_label;
      TextView stuidoDriverLabel = rootView.findViewById(id);
      if (stuidoDriverLabel == null) {
        break missingId;
      }

      id = R.id.stuido_driver_sub_label;
      TextView stuidoDriverSubLabel = rootView.findViewById(id);
      if (stuidoDriverSubLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an androidx.appcompat Toolbar, so a platform android.widget.Toolbar with
      // this ID would fail the assignment with a ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout. The argument order must match the constructor's
      // parameter list exactly, with the nested header binding in fifth position.
      return new FragmentShopBinding((CoordinatorLayout) rootView, appBarLayout, carListEnterace, carListEnteraceLayout, binding_shopHeader, studioAddAssistantEnterace, studioAddCarEnterace, studioAddDriverEnterace, studioAvatar, studioCarList, studioCity, studioGuidePopViewStub, studioHeaderLayout, studioHelp, studioInitViewStub, studioMemberEnterace, studioMemberEnteraceLayout, studioMemberList, studioName, studioNameLayout, stuidoAssistantLabel, stuidoAssistantSubLabel, stuidoCustomLabel, stuidoCustomSubLabel, stuidoDriverLabel, stuidoDriverSubLabel, toolbar);
    }
    // getResourceName resolves the stored int ID to a name such as com.drasavan.guide:id/toolbar
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
