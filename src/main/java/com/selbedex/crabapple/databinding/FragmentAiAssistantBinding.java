/*
 * Holds typed references to the views of the fragment_ai_assistant layout, so callers do not have
 * to look views up again. Either inflate overload builds the view tree and hands its root to bind.
 * bind fetches each of twenty-two children by ID in a fixed order, casts each to its widget class
 * and, only when all are found, passes them with the root to the private constructor. A missing ID
 * stops binding at the first gap and throws with that ID's resource name, so a returned binding
 * never holds a null field. The fields are final and set once, though the views they point to can
 * still be changed.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot, while the
 * public final fields give direct access to each child view.
 */
public final class FragmentAiAssistantBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHealthEnter;

  @NonNull
  public final ImageView ivHealthIcon;

  @NonNull
  public final ImageView ivNoteEnter;

  @NonNull
  public final ImageView ivNoteIcon;

  @NonNull
  public final ImageView ivTranslationEnter;

  @NonNull
  public final ImageView ivTranslationIcon;

  @NonNull
  public final ImageView ivXiaoxunEnter;

  @NonNull
  public final ImageView ivXiaoxunIcon;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout llAiHealth;

  @NonNull
  public final ConstraintLayout llAiNote;

  @NonNull
  public final ConstraintLayout llAiTranslation;

  @NonNull
  public final ConstraintLayout llAiXiaoxun;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final TextView tvHealthTitle;

  @NonNull
  public final TextView tvNoteDesc;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslationDesc;

  @NonNull
  public final TextView tvTranslationTitle;

  @NonNull
  public final TextView tvXiaoxunDesc;

  @NonNull
  public final TextView tvXiaoxunTitle;

  /**
   * Private, so bind is the only way to create an instance; it stores references without checking
   * them and relies on bind having already rejected any null.
   */
  private FragmentAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHealthEnter, @NonNull ImageView ivHealthIcon,
      @NonNull ImageView ivNoteEnter, @NonNull ImageView ivNoteIcon,
      @NonNull ImageView ivTranslationEnter, @NonNull ImageView ivTranslationIcon,
      @NonNull ImageView ivXiaoxunEnter, @NonNull ImageView ivXiaoxunIcon,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout llAiHealth,
      @NonNull ConstraintLayout llAiNote, @NonNull ConstraintLayout llAiTranslation,
      @NonNull ConstraintLayout llAiXiaoxun, @NonNull TextView tvHealthDesc,
      @NonNull TextView tvHealthTitle, @NonNull TextView tvNoteDesc,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTranslationDesc, @NonNull TextView tvTranslationTitle,
      @NonNull TextView tvXiaoxunDesc, @NonNull TextView tvXiaoxunTitle) {
    this.rootView = rootView;
    this.ivHealthEnter = ivHealthEnter;
    this.ivHealthIcon = ivHealthIcon;
    this.ivNoteEnter = ivNoteEnter;
    this.ivNoteIcon = ivNoteIcon;
    this.ivTranslationEnter = ivTranslationEnter;
    this.ivTranslationIcon = ivTranslationIcon;
    this.ivXiaoxunEnter = ivXiaoxunEnter;
    this.ivXiaoxunIcon = ivXiaoxunIcon;
    this.layoutTop = layoutTop;
    this.llAiHealth = llAiHealth;
    this.llAiNote = llAiNote;
    this.llAiTranslation = llAiTranslation;
    this.llAiXiaoxun = llAiXiaoxun;
    this.tvHealthDesc = tvHealthDesc;
    this.tvHealthTitle = tvHealthTitle;
    this.tvNoteDesc = tvNoteDesc;
    this.tvNoteTitle = tvNoteTitle;
    this.tvTitle = tvTitle;
    this.tvTranslationDesc = tvTranslationDesc;
    this.tvTranslationTitle = tvTranslationTitle;
    this.tvXiaoxunDesc = tvXiaoxunDesc;
    this.tvXiaoxunTitle = tvXiaoxunTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's outermost view, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container and the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true, so inflate returns the
    // layout root rather than parent; passing parent still lets the root's layout attributes
    // become parameters for that parent's type.
    View root = inflater.inflate(R.layout.fragment_ai_assistant, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAiAssistantBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported.
    int id;
    // Labelled block: any lookup that finds nothing jumps past the return to the throw below, and
    // id still holds the ID that failed.
    missingId: {
      // Lookups run in alphabetical order of ID, so when several views are absent the first in
      // this order is reported; for example, iv_health_icon is named before tv_title if both are
      // missing.
      id = R.id.iv_health_enter;
      // The cast assumes this ID sits on an ImageView; a view of another class would throw
      // ClassCastException rather than the missing-view message.
      ImageView ivHealthEnter = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivHealthEnter == null) {
        break missingId;
      }

      id = R.id.iv_health_icon;
      ImageView ivHealthIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivHealthIcon == null) {
        break missingId;
      }

      id = R.id.iv_note_enter;
      ImageView ivNoteEnter = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivNoteEnter == null) {
        break missingId;
      }

      id = R.id.iv_note_icon;
      ImageView ivNoteIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivNoteIcon == null) {
        break missingId;
      }

      id = R.id.iv_translation_enter;
      ImageView ivTranslationEnter = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTranslationEnter == null) {
        break missingId;
      }

      id = R.id.iv_translation_icon;
      ImageView ivTranslationIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTranslationIcon == null) {
        break missingId;
      }

      id = R.id.iv_xiaoxun_enter;
      ImageView ivXiaoxunEnter = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivXiaoxunEnter == null) {
        break missingId;
      }

      id = R.id.iv_xiaoxun_icon;
      ImageView ivXiaoxunIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivXiaoxunIcon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // layoutTop and the four ll containers are all cast to ConstraintLayout, so changing their
      // class in the layout means changing these fields and casts together.
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_ai_health;
      ConstraintLayout llAiHealth = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llAiHealth == null) {
        break missingId;
      }

      id = R.id.ll_ai_note;
      ConstraintLayout llAiNote = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llAiNote == null) {
        break missingId;
      }

      id = R.id.ll_ai_translation;
      ConstraintLayout llAiTranslation = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llAiTranslation == null) {
        break missingId;
      }

      id = R.id.ll_ai_xiaoxun;
      ConstraintLayout llAiXiaoxun = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llAiXiaoxun == null) {
        break missingId;
      }

      id = R.id.tv_health_desc;
      TextView tvHealthDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = R.id.tv_health_title;
      TextView tvHealthTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHealthTitle == null) {
        break missingId;
      }

      id = R.id.tv_note_desc;
      TextView tvNoteDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoteDesc == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translation_desc;
      TextView tvTranslationDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslationDesc == null) {
        break missingId;
      }

      id = R.id.tv_translation_title;
      TextView tvTranslationTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslationTitle == null) {
        break missingId;
      }

      id = R.id.tv_xiaoxun_desc;
      TextView tvXiaoxunDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvXiaoxunDesc == null) {
        break missingId;
      }

      id = R.id.tv_xiaoxun_title;
      TextView tvXiaoxunTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvXiaoxunTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the root is cast to ConstraintLayout
      // here, so a layout whose outermost element is another class fails at this point.
      return new FragmentAiAssistantBinding((ConstraintLayout) rootView, ivHealthEnter, ivHealthIcon,
          ivNoteEnter, ivNoteIcon, ivTranslationEnter, ivTranslationIcon, ivXiaoxunEnter,
          ivXiaoxunIcon, layoutTop, llAiHealth, llAiNote, llAiTranslation, llAiXiaoxun,
          tvHealthDesc, tvHealthTitle, tvNoteDesc, tvNoteTitle, tvTitle, tvTranslationDesc,
          tvTranslationTitle, tvXiaoxunDesc, tvXiaoxunTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing tv_title
    // gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Every listed view is treated as required, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
