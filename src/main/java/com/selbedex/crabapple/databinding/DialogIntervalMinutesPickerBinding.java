/*
 * Wraps the views of the interval-minutes picker dialog layout so callers reach its close button,
 * confirm button, title text and wheel column through typed fields instead of repeated lookups.
 * Either inflate overload ends in bind, which resolves every child id under the root, and the
 * holder is returned only when all four are found. The fields are final and set once in the
 * private constructor, so a holder always points at one inflated tree.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.view.AlarmWheelColumn;

import androidx.viewbinding.ViewBindings;

public final class DialogIntervalMinutesPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final AlarmWheelColumn wheelInterval;

  private DialogIntervalMinutesPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnConfirm,
      @NonNull TextView tvDialogTitle, @NonNull AlarmWheelColumn wheelInterval) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.wheelInterval = wheelInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached and gets no layout params from a
   * container until the caller places it.
   */
  @NonNull
  public static DialogIntervalMinutesPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntervalMinutesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // leaving attachment to the addView below; parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_interval_minutes_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntervalMinutesPickerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first missing view: if btn_close
    // is found but btn_confirm is not, the message names btn_confirm.
    int id;
    // Breaks out to the exception below when a required child view is missing.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageButton btnConfirm = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.wheel_interval;
      AlarmWheelColumn wheelInterval = (AlarmWheelColumn) ViewBindings.findChildViewById(rootView, id);
      if (wheelInterval == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogIntervalMinutesPickerBinding((LinearLayout) rootView, btnClose, btnConfirm,
          tvDialogTitle, wheelInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
