/*
 * Binds the personal info picker layout: confirm text, hint text, a curtain view, a wheel
 * container, and the sheet itself. bind checks the four id-bearing children in order and takes the
 * sheet straight from the root, so the holder is returned only after every id resolves.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPersonalInfoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView rather than a Button, so any click handling goes on the text view itself.
   */
  @NonNull
  public final TextView btnPickerConfirm;

  /**
   * The same object as rootView, so getRoot and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutPersonalInfoSheet;

  @NonNull
  public final TextView tvPickerHint;

  /**
   * Typed only as View, since bind does no cast on it; a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View viewWheelCurtain;

  @NonNull
  public final FrameLayout wheelContainer;

  private DialogPersonalInfoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPickerConfirm, @NonNull LinearLayout layoutPersonalInfoSheet,
      @NonNull TextView tvPickerHint, @NonNull View viewWheelCurtain,
      @NonNull FrameLayout wheelContainer) {
    this.rootView = rootView;
    this.btnPickerConfirm = btnPickerConfirm;
    this.layoutPersonalInfoSheet = layoutPersonalInfoSheet;
    this.tvPickerHint = tvPickerHint;
    this.viewWheelCurtain = viewWheelCurtain;
    this.wheelContainer = wheelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalInfoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalInfoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_personal_info_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalInfoPickerBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out to the exception below when a required child view is missing.
    missingId: {
      id = R.id.btn_picker_confirm;
      TextView btnPickerConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPickerConfirm == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no id check and cannot trigger the break;
      // it sits between two lookups and does not change id.
      LinearLayout layoutPersonalInfoSheet = (LinearLayout) rootView;

      id = R.id.tv_picker_hint;
      TextView tvPickerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerHint == null) {
        break missingId;
      }

      id = R.id.view_wheel_curtain;
      View viewWheelCurtain = ViewBindings.findChildViewById(rootView, id);
      if (viewWheelCurtain == null) {
        break missingId;
      }

      id = R.id.wheel_container;
      FrameLayout wheelContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      return new DialogPersonalInfoPickerBinding((LinearLayout) rootView, btnPickerConfirm,
          layoutPersonalInfoSheet, tvPickerHint, viewWheelCurtain, wheelContainer);
    }
    // id still holds the last value assigned before the break, such as view_wheel_curtain when
    // btn_picker_confirm and tv_picker_hint were found but the curtain was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
