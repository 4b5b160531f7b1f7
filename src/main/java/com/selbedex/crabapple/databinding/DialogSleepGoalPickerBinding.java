/*
 * Binds a picker dialog whose LinearLayout root contains cancel and confirm text views, a
 * TimeWheelLayout and a curtain view. Callers get a binding from inflate, which inflates the
 * layout and delegates to bind, or call bind directly on a tree they already hold. bind checks the
 * four children in a fixed order and stops at the first one that is absent. The resulting fields
 * stay bound to that one tree for the binding's lifetime.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import app.sidesheet.ViewUtils;

public final class DialogSleepGoalPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TimeWheelLayout timeWheelLayout;

  @NonNull
  public final View viewWheelCurtain;

  private DialogSleepGoalPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull TimeWheelLayout timeWheelLayout, @NonNull View viewWheelCurtain) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.timeWheelLayout = timeWheelLayout;
    this.viewWheelCurtain = viewWheelCurtain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepGoalPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepGoalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so root is the
    // layout's own root view. A null parent just means no layout parameters are derived from a
    // container.
    View root = inflater.inflate(R.layout.dialog_sleep_goal_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepGoalPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.time_wheel_layout;
      TimeWheelLayout timeWheelLayout = (TimeWheelLayout) ViewUtils.findDescendantById(id, rootView);
      if (timeWheelLayout == null) {
        break missingId;
      }

      id = R.id.view_wheel_curtain;
      // No cast here because the field is typed as plain View, so any view carrying this id
      // satisfies the lookup.
      View viewWheelCurtain = ViewUtils.findDescendantById(id, rootView);
      if (viewWheelCurtain == null) {
        break missingId;
      }

      return new DialogSleepGoalPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          timeWheelLayout, viewWheelCurtain);
    }
    // Only reached through a break: if the wheel was missing, id still equals
    // R.id.time_wheel_layout and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
