/*
 * Binds the item_faq layout, whose root is a CardView, to eight typed child fields: question
 * containers, answer container, arrow, text views and a background view. inflate builds the tree
 * from the layout resource and hands its root to bind. bind resolves the children in a fixed order
 * and either returns the binding or throws, naming the first missing id. Because the fields are
 * final and set once, a binding always refers to the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemFaqBinding implements ViewBinding {
  /**
   * Unlike most item bindings here, the root is typed as CardView, so getRoot returns a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutAnswer;

  @NonNull
  public final ConstraintLayout layoutQuestion;

  @NonNull
  public final ConstraintLayout layoutQuestionText;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View viewQuestionBg;

  /**
   * Private; bind calls it only after all eight lookups returned non-null.
   */
  private ItemFaqBinding(@NonNull CardView rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutAnswer, @NonNull ConstraintLayout layoutQuestion,
      @NonNull ConstraintLayout layoutQuestionText, @NonNull TextView tvAnswer,
      @NonNull TextView tvIcon, @NonNull TextView tvQuestion, @NonNull View viewQuestionBg) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutAnswer = layoutAnswer;
    this.layoutQuestion = layoutQuestion;
    this.layoutQuestionText = layoutQuestionText;
    this.tvAnswer = tvAnswer;
    this.tvIcon = tvIcon;
    this.tvQuestion = tvQuestion;
    this.viewQuestionBg = viewQuestionBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is not attached and its root layout params from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false in the inflater so the returned view is always the card root that bind
    // needs; attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // Lookup order sets which id is reported: with both tv_icon and view_question_bg missing,
      // the message names tv_icon, since the block exits at the first null.
      ImageView ivArrow = ViewUtils.findDescendantById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_answer;
      LinearLayout layoutAnswer = ViewUtils.findDescendantById(id, rootView);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.layout_question;
      ConstraintLayout layoutQuestion = ViewUtils.findDescendantById(id, rootView);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.layout_question_text;
      ConstraintLayout layoutQuestionText = ViewUtils.findDescendantById(id, rootView);
      if (layoutQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewUtils.findDescendantById(id, rootView);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewUtils.findDescendantById(id, rootView);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewUtils.findDescendantById(id, rootView);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_question_bg;
      // A plain View field, so any view carrying this id is enough and callers see only base View
      // methods.
      View viewQuestionBg = ViewUtils.findDescendantById(id, rootView);
      if (viewQuestionBg == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; a different root type throws ClassCastException
      // rather than the missing-view error.
      return new ItemFaqBinding((CardView) rootView, ivArrow, layoutAnswer, layoutQuestion,
          layoutQuestionText, tvAnswer, tvIcon, tvQuestion, viewQuestionBg);
    }
    // Only a break reaches here. id is the failed lookup, and its resource name is built into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
