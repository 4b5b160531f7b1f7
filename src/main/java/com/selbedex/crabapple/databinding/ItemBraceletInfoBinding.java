/*
 * Wraps the inflated item_bracelet_info layout: a ConstraintLayout root plus one image view and
 * two text views, each found by id. Both inflate overloads end in bind. bind either returns a
 * binding with every field set or throws an exception that names the absent id, so callers never
 * get a partly filled binding.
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

public final class ItemBraceletInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so bind is the only caller, and every argument it passes has already passed a null
   * check.
   */
  private ItemBraceletInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCopy,
      @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBraceletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBraceletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params and
    // returns the item root itself. The view is then added by hand, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bracelet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBraceletInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewUtils.findDescendantById(id, rootView);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewUtils.findDescendantById(id, rootView);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemBraceletInfoBinding((ConstraintLayout) rootView, ivCopy, tvLabel, tvValue);
    }
    // Only a break reaches this line, and id still holds the lookup that failed. For example, if
    // tv_label is absent, id stays at R.id.tv_label and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
