/*
 * Exposes the ten child views of the item_ai_translator_text_history layout (three ImageViews, two
 * LinearLayouts and five TextViews) alongside its ConstraintLayout root. inflate creates the tree
 * from the resource and hands it to bind, the only caller of the private constructor. bind checks
 * the children in order and either returns a holder whose fields are all non-null or throws naming
 * the first absent ID.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemAiTranslatorTextHistoryBinding implements ViewBinding {
  /**
   * The root given to bind, after its ConstraintLayout cast. getRoot returns this same instance.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivSourceExpand;

  public final ImageView ivTargetExpand;

  public final LinearLayout layoutSourceText;

  public final LinearLayout layoutTargetText;

  public final TextView tvDate;

  public final TextView tvSourceLang;

  public final TextView tvSourceText;

  public final TextView tvTargetLang;

  public final TextView tvTargetText;

  private ItemAiTranslatorTextHistoryBinding(ConstraintLayout rootView,
      ImageView ivDelete, ImageView ivSourceExpand,
      ImageView ivTargetExpand, LinearLayout layoutSourceText,
      LinearLayout layoutTargetText, TextView tvDate,
      TextView tvSourceLang, TextView tvSourceText,
      TextView tvTargetLang, TextView tvTargetText) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivSourceExpand = ivSourceExpand;
    this.ivTargetExpand = ivTargetExpand;
    this.layoutSourceText = layoutSourceText;
    this.layoutTargetText = layoutTargetText;
    this.tvDate = tvDate;
    this.tvSourceLang = tvSourceLang;
    this.tvSourceText = tvSourceText;
    this.tvTargetLang = tvTargetLang;
    this.tvTargetText = tvTargetText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAiTranslatorTextHistoryBinding inflate(LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent, so the root comes back detached
    // and without layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  public static ItemAiTranslatorTextHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root itself rather than the
    // parent. Attaching, when requested, happens next via addView.
    View root = inflater.inflate(R.layout.item_ai_translator_text_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiTranslatorTextHistoryBinding bind(View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Ten lookups run in sequence, and the first null jumps past the return to the throw. For
    // example, a layout without tv_target_text still performs the nine earlier lookups before
    // failing on the last one.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_source_expand;
      ImageView ivSourceExpand = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSourceExpand == null) {
        break missingId;
      }

      id = R.id.iv_target_expand;
      ImageView ivTargetExpand = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTargetExpand == null) {
        break missingId;
      }

      id = R.id.layout_source_text;
      LinearLayout layoutSourceText = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSourceText == null) {
        break missingId;
      }

      id = R.id.layout_target_text;
      LinearLayout layoutTargetText = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTargetText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_source_lang;
      TextView tvSourceLang = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSourceLang == null) {
        break missingId;
      }

      id = R.id.tv_source_text;
      TextView tvSourceText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSourceText == null) {
        break missingId;
      }

      id = R.id.tv_target_lang;
      TextView tvTargetLang = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTargetLang == null) {
        break missingId;
      }

      id = R.id.tv_target_text;
      TextView tvTargetText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTargetText == null) {
        break missingId;
      }

      // Each argument is a view confirmed non-null above. Casting rootView fails with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemAiTranslatorTextHistoryBinding((ConstraintLayout) rootView, ivDelete,
          ivSourceExpand, ivTargetExpand, layoutSourceText, layoutTargetText, tvDate, tvSourceLang,
          tvSourceText, tvTargetLang, tvTargetText);
    }
    // Only reached via break, where id names the missing view. getResourceName yields its
    // package:id/name form, which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
