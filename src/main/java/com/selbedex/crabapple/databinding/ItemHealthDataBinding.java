/*
 * Binds the item_health_data layout, a CardView root holding a Group, two images and eight text
 * views, to one holder. inflate creates the tree and passes its root to bind. bind first casts the
 * root, then looks up the other eleven views by id in a fixed order. The first null result aborts
 * with a NullPointerException naming that id. The root is exposed twice, through getRoot and as
 * cardHealthData, and both refer to one CardView.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemHealthDataBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Same object as rootView; bind fills it from the root itself, not from an id lookup, so it can
   * never be the missing view.
   */
  public final CardView cardHealthData;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references.
   */
  public final Group groupHealthData;

  public final ImageView ivArrow;

  public final ImageView ivBg;

  public final TextView tvEmptyDesc;

  public final TextView tvSecondUnit;

  public final TextView tvSecondValue;

  public final TextView tvStatus;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvUnit;

  public final TextView tvValue;

  private ItemHealthDataBinding(CardView rootView, CardView cardHealthData,
      Group groupHealthData, ImageView ivArrow, ImageView ivBg,
      TextView tvEmptyDesc, TextView tvSecondUnit,
      TextView tvSecondValue, TextView tvStatus, TextView tvTime,
      TextView tvTitle, TextView tvUnit, TextView tvValue) {
    this.rootView = rootView;
    this.cardHealthData = cardHealthData;
    this.groupHealthData = groupHealthData;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvSecondUnit = tvSecondUnit;
    this.tvSecondValue = tvSecondValue;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemHealthDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHealthDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back and is attached by hand; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHealthDataBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned. A root that is not a CardView therefore fails
      // with ClassCastException and never reaches the missing-id message.
      CardView cardHealthData = (CardView) rootView;

      id = R.id.group_health_data;
      Group groupHealthData = (Group) ViewUtils.findDescendantById(id, rootView);
      if (groupHealthData == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case (ivArrow next to iv_bg), so each R.id name must be
      // copied from the layout as written rather than derived from the field name.
      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_second_unit;
      TextView tvSecondUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSecondUnit == null) {
        break missingId;
      }

      id = R.id.tv_second_value;
      TextView tvSecondValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvValue == null) {
        break missingId;
      }

      // Every field is non-null at this point, because each lookup above was checked before
      // reaching the constructor.
      return new ItemHealthDataBinding((CardView) rootView, cardHealthData, groupHealthData, ivArrow,
          ivBg, tvEmptyDesc, tvSecondUnit, tvSecondValue, tvStatus, tvTime, tvTitle, tvUnit,
          tvValue);
    }
    // Example: if every view through tv_second_value is found but tvStatus is null, id holds
    // R.id.tvStatus and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
