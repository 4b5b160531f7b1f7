/*
 * Holds the ConstraintLayout root of the item_alarm_repeat_option layout and its four required
 * children. The inflate overloads inflate that layout and delegate to bind. bind looks the
 * children up in order and stops at the first one it cannot find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemAlarmRepeatOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSummary;

  private ItemAlarmRepeatOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCheck, @NonNull ImageView ivCheck, @NonNull TextView tvLabel,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.flCheck = flCheck;
    this.ivCheck = ivCheck;
    this.tvLabel = tvLabel;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmRepeatOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmRepeatOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the parent only supplies layout parameters; addView runs below
    // only when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_alarm_repeat_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmRepeatOptionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view; if iv_check
    // is missing, the flow breaks with id equal to R.id.iv_check and tv_label is never searched.
    missingId: {
      id = R.id.fl_check;
      FrameLayout flCheck = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSummary == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here.
      return new ItemAlarmRepeatOptionBinding((ConstraintLayout) rootView, flCheck, ivCheck, tvLabel,
          tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
