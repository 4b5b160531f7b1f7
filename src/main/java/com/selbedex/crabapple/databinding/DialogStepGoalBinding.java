/*
 * Exposes the views of a step goal dialog: a LinearLayout root holding cancel and confirm text
 * views, a close image, an editable goal field and a title. inflate builds the layout and passes
 * its root to bind. bind looks up the five children in the same order as the constructor arguments
 * and throws on the first one that is absent, so a returned binding has every field set.
 * References are fixed at construction.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogStepGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etStepGoal;

  @NonNull
  public final TextView tvTitle;

  private DialogStepGoalBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnClose, @NonNull TextView btnConfirm, @NonNull EditText etStepGoal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.etStepGoal = etStepGoal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the inflated root gets no layout parameters
    // from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_step_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStepGoalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // A view with this id whose type is not a TextView would fail with ClassCastException here
      // rather than reach the missing-id path.
      TextView btnConfirm = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_step_goal;
      EditText etStepGoal = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etStepGoal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStepGoalBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
          etStepGoal, tvTitle);
    }
    // id is the last value assigned before the break; with the title absent but the other four
    // present, it is R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
