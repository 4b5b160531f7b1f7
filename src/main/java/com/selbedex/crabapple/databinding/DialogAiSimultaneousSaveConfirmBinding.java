/*
 * Binds the dialog_ai_simultaneous_save_confirm layout, rooted in a LinearLayout, to a cancel text
 * view, two exit text views, a close icon and a title. Both inflate overloads delegate to bind,
 * which requires all five child views and otherwise throws, naming the first missing ID.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * 同传保存确认弹窗 - ViewBinding
 */
public final class DialogAiSimultaneousSaveConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * The two exit actions are separate TextView fields; what each one does depends on the listener
   * the caller attaches, not on this class.
   */
  @NonNull
  public final TextView btnExitWithoutSave;

  @NonNull
  public final TextView btnSaveAndExit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind. Three TextView parameters lead the list, so only the
   * positional order keeps each button in its own field.
   */
  private DialogAiSimultaneousSaveConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnExitWithoutSave,
      @NonNull TextView btnSaveAndExit, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExitWithoutSave = btnExitWithoutSave;
    this.btnSaveAndExit = btnSaveAndExit;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiSimultaneousSaveConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView with NullPointerException; otherwise
   * the root is inflated detached and then attached here.
   */
  @NonNull
  public static DialogAiSimultaneousSaveConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_simultaneous_save_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in the order cancel, exit-without-save, save-and-exit, close, title. With
   * both exit buttons missing, only btn_exit_without_save is reported, because the search stops
   * there.
   */
  @NonNull
  public static DialogAiSimultaneousSaveConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit_without_save;
      TextView btnExitWithoutSave = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnExitWithoutSave == null) {
        break missingId;
      }

      id = R.id.btn_save_and_exit;
      TextView btnSaveAndExit = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnSaveAndExit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast waits until every child is found, so a wrong root type shows up here
      // as ClassCastException, not as a missing view.
      return new DialogAiSimultaneousSaveConfirmBinding((LinearLayout) rootView, btnCancel,
          btnExitWithoutSave, btnSaveAndExit, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
