/*
 * Maps the item_ai_translator_face_history layout onto seven typed fields plus its
 * ConstraintLayout root. Both inflate overloads create the tree from that resource and end in
 * bind. bind resolves each child ID in sequence and either constructs the holder or throws naming
 * the first unresolved ID. Callers holding a view inflated by other means can call bind directly
 * under the same rules.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemAiTranslatorFaceHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText etContent;

  public final ImageView ivDelete;

  public final ImageView ivEdit;

  public final FrameLayout layoutTitle;

  public final TextView tvContent;

  public final TextView tvLangPair;

  public final TextView tvMeta;

  /**
   * Only bind calls this, and only after all seven lookups succeeded, so each field is set once
   * and is never null.
   */
  private ItemAiTranslatorFaceHistoryBinding(ConstraintLayout rootView,
      EditText etContent, ImageView ivDelete, ImageView ivEdit,
      FrameLayout layoutTitle, TextView tvContent, TextView tvLangPair,
      TextView tvMeta) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
    this.tvLangPair = tvLangPair;
    this.tvMeta = tvMeta;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAiTranslatorFaceHistoryBinding inflate(LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the attach branch in the overload
    // below is never taken from here.
    return inflate(inflater, null, false);
  }

  public static ItemAiTranslatorFaceHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ai_translator_face_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiTranslatorFaceHistoryBinding bind(View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Lookup order follows the field order. For example, a layout missing both iv_edit and tv_meta
    // stops at iv_edit, so fixing one ID at a time may reveal the next.
    missingId: {
      id = R.id.et_content;
      EditText etContent = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etContent == null) {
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

      id = R.id.layout_title;
      FrameLayout layoutTitle = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_lang_pair;
      TextView tvLangPair = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLangPair == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMeta == null) {
        break missingId;
      }

      return new ItemAiTranslatorFaceHistoryBinding((ConstraintLayout) rootView, etContent,
          ivDelete, ivEdit, layoutTitle, tvContent, tvLangPair, tvMeta);
    }
    // getResourceName converts the stored ID back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
