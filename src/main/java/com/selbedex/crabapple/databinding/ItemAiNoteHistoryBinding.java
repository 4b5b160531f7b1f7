/*
 * Gives typed access to the seven child views of the item_ai_note_history layout. inflate turns
 * the layout resource into a tree and always finishes through bind, which looks up each child by
 * ID in a fixed order and fails on the first one absent. The resulting holder has only final
 * fields, so one binding stays tied to one inflated tree for its lifetime.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemAiNoteHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AiNoteHistoryTitleEditText etTitle;

  public final ImageView ivDelete;

  public final ImageView ivEdit;

  public final ImageView ivPlay;

  public final FrameLayout layoutTitle;

  public final TextView tvMeta;

  public final TextView tvTitle;

  /**
   * Private and reached only from bind after every lookup succeeded, so no public field of a built
   * binding is null.
   */
  private ItemAiNoteHistoryBinding(ConstraintLayout rootView,
      AiNoteHistoryTitleEditText etTitle, ImageView ivDelete,
      ImageView ivEdit, ImageView ivPlay, FrameLayout layoutTitle,
      TextView tvMeta, TextView tvTitle) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivPlay = ivPlay;
    this.layoutTitle = layoutTitle;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAiNoteHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAiNoteHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_note_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiNoteHistoryBinding bind(View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_title;
      // et_title is cast to the app's own AiNoteHistoryTitleEditText. If the layout declares a
      // different view class under this ID, this throws ClassCastException rather than reporting a
      // missing view.
      AiNoteHistoryTitleEditText etTitle = (AiNoteHistoryTitleEditText) ViewUtils.findDescendantById(id, rootView);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiNoteHistoryBinding((ConstraintLayout) rootView, etTitle, ivDelete, ivEdit,
          ivPlay, layoutTitle, tvMeta, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:type/entry
    // string, so a missing tv_meta reports a name ending in id/tv_meta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
