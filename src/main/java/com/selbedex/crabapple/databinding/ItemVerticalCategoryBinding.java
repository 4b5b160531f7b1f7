/*
 * Wraps item_vertical_category, a ConstraintLayout-rooted row with a category name TextView and a
 * selection indicator, and exposes both as public final fields. Both inflate overloads delegate to
 * bind, which resolves the two views by id and throws naming the first one missing.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_vertical_category.xml".
 */
public final class ItemVerticalCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Typed as plain View, so any view class carrying v_selected_indicator satisfies it.
   */
  @NonNull
  public final View vSelectedIndicator;

  private ItemVerticalCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCategoryName, @NonNull View vSelectedIndicator) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row itself and parent only shapes
    // layout params. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vertical_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.v_selected_indicator;
      // No cast is applied here, so unlike tv_category_name this lookup can fail only by returning
      // null, never with ClassCastException.
      View vSelectedIndicator = ViewUtils.findDescendantById(id, rootView);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      return new ItemVerticalCategoryBinding((ConstraintLayout) rootView, tvCategoryName,
          vSelectedIndicator);
    }
    // If tv_category_name is missing, the second lookup never runs, and the message names
    // tv_category_name even when v_selected_indicator is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
