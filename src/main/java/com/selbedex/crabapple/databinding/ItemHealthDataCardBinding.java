/*
 * Binds the item_health_data_card layout, whose root is a ConstraintLayout, to two images and four
 * text views. inflate produces the tree and hands its root to bind. bind fetches the six ids in
 * order, aborts on the first null with a NullPointerException that names the id, and otherwise
 * builds the holder. The root is not stored as a public field and is reachable only through
 * getRoot.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemHealthDataCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCardArrow;

  public final ImageView ivCardIcon;

  public final TextView tvCardStatus;

  public final TextView tvCardTime;

  public final TextView tvCardTitle;

  public final TextView tvCardValue;

  private ItemHealthDataCardBinding(ConstraintLayout rootView,
      ImageView ivCardArrow, ImageView ivCardIcon,
      TextView tvCardStatus, TextView tvCardTime,
      TextView tvCardTitle, TextView tvCardValue) {
    this.rootView = rootView;
    this.ivCardArrow = ivCardArrow;
    this.ivCardIcon = ivCardIcon;
    this.tvCardStatus = tvCardStatus;
    this.tvCardTime = tvCardTime;
    this.tvCardTitle = tvCardTitle;
    this.tvCardValue = tvCardValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent; the caller attaches getRoot() wherever the item belongs.
   */
  public static ItemHealthDataCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHealthDataCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view returned is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.item_health_data_card, parent, false);
    // addView runs only when attachToParent is true, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its field type; a view of another class under a listed id throws
   * ClassCastException instead of taking the missing-id path.
   */
  public static ItemHealthDataCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_card_arrow;
      ImageView ivCardArrow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCardArrow == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView ivCardIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_status;
      TextView tvCardStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      TextView tvCardTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCardTime == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_value;
      TextView tvCardValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCardValue == null) {
        break missingId;
      }

      // Reached only once all six lookups are non-null, so every public field of the result is
      // set.
      return new ItemHealthDataCardBinding((ConstraintLayout) rootView, ivCardArrow, ivCardIcon,
          tvCardStatus, tvCardTime, tvCardTitle, tvCardValue);
    }
    // id is the lookup that returned null; getResourceName turns that integer into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
