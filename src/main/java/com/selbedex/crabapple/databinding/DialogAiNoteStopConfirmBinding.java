/*
 * Binds the dialog_ai_note_stop_confirm layout, rooted in a LinearLayout, to its cancel and
 * confirm text views, close icon and title. Either inflate overload ends in bind, which resolves
 * the four views in order and throws on the first one missing, so an instance always carries all
 * four.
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
 * 笔记中断确认弹窗 - ViewBinding
 */
public final class DialogAiNoteStopConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor. The two TextView buttons are adjacent arguments of the same
   * type, so their order matters even though swapping them would compile.
   */
  private DialogAiNoteStopConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiNoteStopConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent; the root is inflated detached with the
   * parent's LayoutParams and then added explicitly.
   */
  @NonNull
  public static DialogAiNoteStopConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_note_stop_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiNoteStopConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Success returns from inside this block, so falling out of it means the view for the current
    // id was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnConfirm == null) {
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

      return new DialogAiNoteStopConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          ivClose, tvTitle);
    }
    // The resource name shows which of the four IDs was absent; for example, iv_close is named
    // when cancel and confirm were found but the close icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
