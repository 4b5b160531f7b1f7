/*
 * Wraps item_watch_indicator, a ConstraintLayout root holding an icon image, a value image and
 * name, unit and value TextViews, each as a public final field. Both inflate overloads delegate to
 * bind, which looks up the five ids in order and stops at the first one missing. Otherwise it
 * passes the views positionally to the private constructor.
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

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_watch_indicator.xml".
 */
public final class ItemWatchIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicatorIcon;

  /**
   * ivIndicatorValue and tvIndicatorValue share a suffix but are separate ids with different
   * types, an ImageView and a TextView, and both are required.
   */
  @NonNull
  public final ImageView ivIndicatorValue;

  @NonNull
  public final TextView tvIndicatorName;

  @NonNull
  public final TextView tvIndicatorUnit;

  @NonNull
  public final TextView tvIndicatorValue;

  /**
   * The two ImageView and three TextView parameters are positional, so swapping same-typed
   * arguments in the call from bind would compile yet store views in the wrong fields.
   */
  private ItemWatchIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicatorIcon, @NonNull ImageView ivIndicatorValue,
      @NonNull TextView tvIndicatorName, @NonNull TextView tvIndicatorUnit,
      @NonNull TextView tvIndicatorValue) {
    this.rootView = rootView;
    this.ivIndicatorIcon = ivIndicatorIcon;
    this.ivIndicatorValue = ivIndicatorValue;
    this.tvIndicatorName = tvIndicatorName;
    this.tvIndicatorUnit = tvIndicatorUnit;
    this.tvIndicatorValue = tvIndicatorValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the ConstraintLayout itself; a non-null parent
    // is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_watch_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_indicator_icon;
      ImageView ivIndicatorIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.iv_indicator_value;
      // Cast to ImageView, so if iv_indicator_value pointed to a TextView this would throw
      // ClassCastException rather than report a missing view.
      ImageView ivIndicatorValue = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_indicator_name;
      TextView tvIndicatorName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvIndicatorName == null) {
        break missingId;
      }

      id = R.id.tv_indicator_unit;
      TextView tvIndicatorUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvIndicatorUnit == null) {
        break missingId;
      }

      id = R.id.tv_indicator_value;
      TextView tvIndicatorValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvIndicatorValue == null) {
        break missingId;
      }

      return new ItemWatchIndicatorBinding((ConstraintLayout) rootView, ivIndicatorIcon, ivIndicatorValue, tvIndicatorName, tvIndicatorUnit, tvIndicatorValue);
    }
    // For example, if iv_indicator_icon and iv_indicator_value are found but tv_indicator_name is
    // missing, id is R.id.tv_indicator_name and the two remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
