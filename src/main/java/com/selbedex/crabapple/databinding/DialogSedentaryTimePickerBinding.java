/*
 * Binds the sedentary time picker dialog: close and confirm image buttons, a title, and separate
 * hour and minute wheel columns. bind resolves the five ids in order under the root and throws
 * naming the first one missing; with all found it builds the holder around the LinearLayout root.
 * The two wheels share the AlarmWheelColumn type and are told apart only by their ids.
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

public final class DialogSedentaryTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Found under wheel_hour and kept apart from wheelMinute, which has the same type.
   */
  @NonNull
  public final AlarmWheelColumn wheelHour;

  @NonNull
  public final AlarmWheelColumn wheelMinute;

  private DialogSedentaryTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnConfirm,
      @NonNull TextView tvDialogTitle, @NonNull AlarmWheelColumn wheelHour,
      @NonNull AlarmWheelColumn wheelMinute) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSedentaryTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSedentaryTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflated root, not the parent, reaches bind;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_sedentary_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSedentaryTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out to the exception below when a required child view is missing.
    missingId: {
      // The buttons and title are checked first, then the two wheels; if wheel_hour is present but
      // wheel_minute is not, the message names wheel_minute.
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

      id = R.id.wheel_hour;
      // A view with this id of another class makes the cast throw ClassCastException instead of
      // the missing-view exception.
      AlarmWheelColumn wheelHour = (AlarmWheelColumn) ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      AlarmWheelColumn wheelMinute = (AlarmWheelColumn) ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      return new DialogSedentaryTimePickerBinding((LinearLayout) rootView, btnClose, btnConfirm,
          tvDialogTitle, wheelHour, wheelMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name of the id that was not found, so a broken layout fails here
    // instead of later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
