/*
 * Binds the date_picker_dialog layout: a RelativeLayout root holding a title, a ListView, a bottom
 * LinearLayout, a divider View and two AppCompatButtons. inflate creates the view tree and passes
 * its root to bind. bind resolves the six ids in order and either returns an instance with all
 * references set or throws, naming the first id it could not find. The object only stores
 * references; no adapter, listener or text is set here.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateChooseBottomLayout;

  @NonNull
  public final AppCompatButton dateDialogCancel;

  @NonNull
  public final View dateDialogLine;

  @NonNull
  public final AppCompatButton dateDialogOk;

  @NonNull
  public final TextView dateDialogTitle;

  /**
   * Only the reference is held; nothing here gives the ListView an adapter.
   */
  @NonNull
  public final ListView yearList;

  private DatePickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateChooseBottomLayout, @NonNull AppCompatButton dateDialogCancel,
      @NonNull View dateDialogLine, @NonNull AppCompatButton dateDialogOk,
      @NonNull TextView dateDialogTitle, @NonNull ListView yearList) {
    this.rootView = rootView;
    this.dateChooseBottomLayout = dateChooseBottomLayout;
    this.dateDialogCancel = dateDialogCancel;
    this.dateDialogLine = dateDialogLine;
    this.dateDialogOk = dateDialogOk;
    this.dateDialogTitle = dateDialogTitle;
    this.yearList = yearList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. A non-null parent still lends
    // LayoutParams, and the attach is done next by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is written before each lookup, so on a break it still holds the id of the missing view.
      id = R.id.date_choose_bottom_layout;
      LinearLayout dateChooseBottomLayout = rootView.findViewById(id);
      if (dateChooseBottomLayout == null) {
        break missingId;
      }

      id = R.id.date_dialog_cancel;
      AppCompatButton dateDialogCancel = rootView.findViewById(id);
      if (dateDialogCancel == null) {
        break missingId;
      }

      id = R.id.date_dialog_line;
      View dateDialogLine = rootView.findViewById(id);
      if (dateDialogLine == null) {
        break missingId;
      }

      id = R.id.date_dialog_ok;
      AppCompatButton dateDialogOk = rootView.findViewById(id);
      if (dateDialogOk == null) {
        break missingId;
      }

      id = R.id.date_dialog_title;
      TextView dateDialogTitle = rootView.findViewById(id);
      if (dateDialogTitle == null) {
        break missingId;
      }

      id = R.id.year_list;
      ListView yearList = rootView.findViewById(id);
      if (yearList == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if bind was given a
      // view that is not a RelativeLayout.
      return new DatePickerDialogBinding((RelativeLayout) rootView, dateChooseBottomLayout,
          dateDialogCancel, dateDialogLine, dateDialogOk, dateDialogTitle, yearList);
    }
    // getResourceName turns the numeric id into a package:id/name string; it throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
