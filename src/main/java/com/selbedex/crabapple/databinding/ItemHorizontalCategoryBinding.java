/*
 * Wraps item_horizontal_category. inflate builds the view tree and bind collects an icon image, a
 * category name text, and two plain View children, shadow and vSelectedIndicator, from a
 * ConstraintLayout root. Lookups run in a fixed order, and the first missing id aborts the bind
 * with an exception naming it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHorizontalCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final View vSelectedIndicator;

  private ItemHorizontalCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCategoryIcon, @NonNull View shadow, @NonNull TextView tvCategoryName,
      @NonNull View vSelectedIndicator) {
    this.rootView = rootView;
    this.ivCategoryIcon = ivCategoryIcon;
    this.shadow = shadow;
    this.tvCategoryName = tvCategoryName;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent without
    // adding it. addView attaches it afterwards, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_horizontal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.shadow;
      // shadow and vSelectedIndicator are taken as plain View with no cast, so any view type under
      // those ids is accepted. Only the icon and name lookups can fail with a ClassCastException
      // on a wrong type.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.v_selected_indicator;
      View vSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ItemHorizontalCategoryBinding((ConstraintLayout) rootView, ivCategoryIcon, shadow,
          tvCategoryName, vSelectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
