/*
 * Binds the item_category layout: a ConstraintLayout root holding a category icon ImageView and a
 * name TextView. Both inflate overloads inflate detached, optionally add the root to the parent,
 * then call bind. bind resolves the two views by id and either builds the binding or throws an
 * exception naming the missing id.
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

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Only bind calls this, so both child fields are always non-null lookups.
   */
  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCategoryIcon, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params without attaching; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewUtils.findDescendantById(id, rootView);
      if (tvCategoryName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ItemCategoryBinding((ConstraintLayout) rootView, ivCategoryIcon, tvCategoryName);
    }
    // If both ids are absent, only iv_category_icon is reported, because it is looked up first and
    // the break skips the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
