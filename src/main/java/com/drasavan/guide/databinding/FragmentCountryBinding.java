/*
 * Gives typed access to the views of the fragment_country layout, built either from a fresh
 * inflation or from a view tree that already exists. Both inflate overloads produce a root view
 * and pass it to bind. bind looks up the seven required descendants by id and throws if any is
 * absent; otherwise it hands them, with the root, to the private constructor. Every field is final
 * and set once, so one binding always reflects exactly one view tree.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.drasavan.guide.ui.widget.sidebar.SideBarLayout;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentCountryBinding implements ViewBinding {
  /**
   * bind casts the root view to ConstraintLayout, so a layout whose root has any other type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryRv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout fragmentListEmpty;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLlSearch;

  @NonNull
  public final SideBarLayout sidebar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private FragmentCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView countryRv, @NonNull ImageView deleteIv,
      @NonNull LinearLayout fragmentListEmpty, @NonNull LinearLayout linearLayout,
      @NonNull EditText searchEt, @NonNull LinearLayout searchLlSearch,
      @NonNull SideBarLayout sidebar) {
    this.rootView = rootView;
    this.countryRv = countryRv;
    this.deleteIv = deleteIv;
    this.fragmentListEmpty = fragmentListEmpty;
    this.linearLayout = linearLayout;
    this.searchEt = searchEt;
    this.searchLlSearch = searchLlSearch;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the monitoring SDK whenever an inflater is given.
    View root;
    // inflater is declared as LayoutInflater, so this test is true only when inflater is null, and
    // the call below then throws NullPointerException; any real inflater takes the instrumented
    // branch.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.fragment_country, parent, false);
    } else {
      // attachToRoot is false even when a parent is given, so the parent only supplies matching
      // layout params; attachment is done by hand below.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_country, parent, false);
    }
    // A null parent with attachToParent true makes addView throw NullPointerException. The view is
    // added before bind runs, so a failing bind leaves it inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id holding the first lookup that came back null, in the
    // order written. For example, if countryRv is found but deleteIv is not, the message names
    // deleteIv.
    missingId: {
      id = R.id.countryRv;
      RecyclerView countryRv = ViewBindings.findChildViewById(rootView, id);
      if (countryRv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.fragment_list_empty;
      LinearLayout fragmentListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListEmpty == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_ll_search;
      LinearLayout searchLlSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchLlSearch == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBarLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      return new FragmentCountryBinding((ConstraintLayout) rootView, countryRv, deleteIv,
          fragmentListEmpty, linearLayout, searchEt, searchLlSearch, sidebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
