/*
 * Holds the choose_car_brand_layout views: a LinearLayout root, two TextViews and two plain Views.
 * Both inflate overloads end in bind. bind looks up catalog, section_bottom_line, section_top_line
 * and title in that order, and returns a holder with all four. If one cannot be found, it throws
 * an exception naming that id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ChooseCarBrandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted. The same holds for
   * sectionTopLine.
   */
  @NonNull
  public final View sectionBottomLine;

  @NonNull
  public final View sectionTopLine;

  @NonNull
  public final TextView title;

  private ChooseCarBrandLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull View sectionBottomLine, @NonNull View sectionTopLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.sectionBottomLine = sectionBottomLine;
    this.sectionTopLine = sectionTopLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCarBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCarBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The parent, when given, only
    // supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.choose_car_brand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCarBrandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Example: if section_top_line and title are both absent, the break happens at
    // section_top_line, so that is the id reported and title is never searched. A catalog or title
    // view that is not a TextView fails with ClassCastException instead.
    missingId: {
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(R.id.catalog);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.section_bottom_line;
      View sectionBottomLine = rootView.findViewById(R.id.section_bottom_line);
      if (sectionBottomLine == null) {
        break missingId;
      }

      id = R.id.section_top_line;
      View sectionTopLine = rootView.findViewById(R.id.section_top_line);
      if (sectionTopLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChooseCarBrandLayoutBinding((LinearLayout) rootView, catalog, sectionBottomLine,
          sectionTopLine, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
