/*
 * Holds typed, final references to the child views of the R.layout.fragment_ai_translator_face
 * layout. Both inflate overloads end in bind, which resolves eleven ids one after another, casts
 * each result and passes them with the root to the private constructor. Nothing is stored besides
 * these references. A null from any lookup ends bind with an exception naming that id, so a
 * binding is never returned with a missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

public final class FragmentAiTranslatorFaceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartFace;

  @NonNull
  public final ImageView ivHistoryEmpty;

  @NonNull
  public final ImageView ivSwapLanguage;

  @NonNull
  public final LinearLayout layoutHistoryEmpty;

  @NonNull
  public final LinearLayout layoutLanguageSelector;

  /**
   * Typed with the SmartRefreshLayout library class, so the view under R.id.refreshLayout must be
   * that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the reference is held here; no adapter or layout manager is set, so the owning code must
   * supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvFaceHistory;

  @NonNull
  public final TextView tvDeleteAllHistory;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  /**
   * Private, so bind is the only way to obtain an instance and the lookups cannot be skipped.
   */
  private FragmentAiTranslatorFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartFace, @NonNull ImageView ivHistoryEmpty,
      @NonNull ImageView ivSwapLanguage, @NonNull LinearLayout layoutHistoryEmpty,
      @NonNull LinearLayout layoutLanguageSelector, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFaceHistory, @NonNull TextView tvDeleteAllHistory,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvSourceLanguage,
      @NonNull TextView tvTargetLanguage) {
    this.rootView = rootView;
    this.btnStartFace = btnStartFace;
    this.ivHistoryEmpty = ivHistoryEmpty;
    this.ivSwapLanguage = ivSwapLanguage;
    this.layoutHistoryEmpty = layoutHistoryEmpty;
    this.layoutLanguageSelector = layoutLanguageSelector;
    this.refreshLayout = refreshLayout;
    this.rvFaceHistory = rvFaceHistory;
    this.tvDeleteAllHistory = tvDeleteAllHistory;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTranslatorFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView.
   * When false, parent may be null and only influences the LayoutParams built for the root.
   */
  @NonNull
  public static FragmentAiTranslatorFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_ai_translator_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTranslatorFaceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null result breaks to the code after this block; the block can end normally only
    // through its return.
    missingId: {
      id = R.id.btn_start_face;
      TextView btnStartFace = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnStartFace == null) {
        break missingId;
      }

      id = R.id.iv_history_empty;
      ImageView ivHistoryEmpty = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.iv_swap_language;
      ImageView ivSwapLanguage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSwapLanguage == null) {
        break missingId;
      }

      id = R.id.layout_history_empty;
      LinearLayout layoutHistoryEmpty = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.layout_language_selector;
      LinearLayout layoutLanguageSelector = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutLanguageSelector == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view found under this id but of a different class throws ClassCastException here, before
      // the null check runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_face_history;
      RecyclerView rvFaceHistory = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvFaceHistory == null) {
        break missingId;
      }

      id = R.id.tv_delete_all_history;
      TextView tvDeleteAllHistory = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeleteAllHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_source_language;
      TextView tvSourceLanguage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSourceLanguage == null) {
        break missingId;
      }

      id = R.id.tv_target_language;
      TextView tvTargetLanguage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTargetLanguage == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root that contains all eleven ids passes
      // every lookup and then throws ClassCastException.
      return new FragmentAiTranslatorFaceBinding((ConstraintLayout) rootView, btnStartFace,
          ivHistoryEmpty, ivSwapLanguage, layoutHistoryEmpty, layoutLanguageSelector, refreshLayout,
          rvFaceHistory, tvDeleteAllHistory, tvHistoryTitle, tvSourceLanguage, tvTargetLanguage);
    }
    // getResourceName turns the last assigned id into its package:type/entry name. For example, a
    // missing rv_face_history with all earlier views present reports that name, and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
