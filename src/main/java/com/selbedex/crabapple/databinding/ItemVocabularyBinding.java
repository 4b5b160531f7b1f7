/*
 * Wraps item_vocabulary, a FrameLayout root plus a ConstraintLayout, a play Button, a swipe-delete
 * ImageButton and two TextViews found by id, each kept as a public final field. Both inflate
 * overloads end in bind, which looks the five views up in order and builds the binding only when
 * every one is found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_vocabulary.xml".
 */
public final class ItemVocabularyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageButton btnSwipeDelete;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvWords;

  private ItemVocabularyBinding(@NonNull FrameLayout rootView, @NonNull Button btnPlay,
      @NonNull ImageButton btnSwipeDelete, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvTranslation, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnSwipeDelete = btnSwipeDelete;
    this.layoutContent = layoutContent;
    this.tvTranslation = tvTranslation;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself. parent only provides
    // layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_vocabulary, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabularyBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in a fixed order; the first one that returns null breaks out with id naming
    // it and skips the rest.
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_swipe_delete;
      // The cast requires an ImageButton, so a plain ImageView with this id throws
      // ClassCastException rather than the missing-view exception.
      ImageButton btnSwipeDelete = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnSwipeDelete == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWords == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all lookups succeed, so a root of another
      // class fails with ClassCastException.
      return new ItemVocabularyBinding((FrameLayout) rootView, btnPlay, btnSwipeDelete, layoutContent, tvTranslation, tvWords);
    }
    // For example, with btn_play present but btn_swipe_delete absent, id holds
    // R.id.btn_swipe_delete and the message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
