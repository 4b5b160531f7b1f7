/*
 * Resolves the fourteen child views of the R.layout.fragment_ai_translator_simultaneous layout
 * into typed final fields for its callers. The inflate overloads create the view tree and delegate
 * to bind. bind performs the lookups in a fixed order, casts each result and, once all are found,
 * builds the instance through the private constructor. The binding keeps no state beyond these
 * references and getRoot. When a lookup returns null, bind stops at that id and throws, so a
 * caller gets either a fully populated binding or an exception.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentAiTranslatorSimultaneousBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartSimultaneous;

  @NonNull
  public final ImageView ivHistoryEmpty;

  @NonNull
  public final ImageView ivSwapLanguage;

  /**
   * Unlike the layout fields typed LinearLayout, this one is declared as ConstraintLayout, so
   * bind's cast needs that class for R.id.layout_history_empty. layoutHistoryEmptyContent below
   * must still be a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutHistoryEmpty;

  @NonNull
  public final LinearLayout layoutHistoryEmptyContent;

  @NonNull
  public final LinearLayout layoutLanguageSelector;

  @NonNull
  public final LinearLayout layoutVoiceBroadcast;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSimultaneousHistory;

  /**
   * Declared as CheckBox, so the view under R.id.switch_voice_broadcast must be a CheckBox or
   * subclass; any other compound button fails the cast in bind.
   */
  @NonNull
  public final CheckBox switchVoiceBroadcast;

  @NonNull
  public final TextView tvDeleteAllHistory;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  /**
   * Receives all fourteen children in the order bind looks them up. Adding a view means extending
   * the field list, this signature and the matching lookup in bind together.
   */
  private FragmentAiTranslatorSimultaneousBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartSimultaneous, @NonNull ImageView ivHistoryEmpty,
      @NonNull ImageView ivSwapLanguage, @NonNull ConstraintLayout layoutHistoryEmpty,
      @NonNull LinearLayout layoutHistoryEmptyContent, @NonNull LinearLayout layoutLanguageSelector,
      @NonNull LinearLayout layoutVoiceBroadcast, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvSimultaneousHistory, @NonNull CheckBox switchVoiceBroadcast,
      @NonNull TextView tvDeleteAllHistory, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvSourceLanguage, @NonNull TextView tvTargetLanguage) {
    this.rootView = rootView;
    this.btnStartSimultaneous = btnStartSimultaneous;
    this.ivHistoryEmpty = ivHistoryEmpty;
    this.ivSwapLanguage = ivSwapLanguage;
    this.layoutHistoryEmpty = layoutHistoryEmpty;
    this.layoutHistoryEmptyContent = layoutHistoryEmptyContent;
    this.layoutLanguageSelector = layoutLanguageSelector;
    this.layoutVoiceBroadcast = layoutVoiceBroadcast;
    this.refreshLayout = refreshLayout;
    this.rvSimultaneousHistory = rvSimultaneousHistory;
    this.switchVoiceBroadcast = switchVoiceBroadcast;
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

  /**
   * Convenience overload with no parent: the root is returned detached and without parent
   * LayoutParams.
   */
  @NonNull
  public static FragmentAiTranslatorSimultaneousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTranslatorSimultaneousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself. With true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_ai_translator_simultaneous, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTranslatorSimultaneousBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The return at the end of this block is its only normal exit; every break skips it and lands
    // on the throw.
    missingId: {
      id = R.id.btn_start_simultaneous;
      TextView btnStartSimultaneous = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnStartSimultaneous == null) {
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
      // A mismatched class under this id throws ClassCastException before the null check, so the
      // missing-view message covers only absent views.
      ConstraintLayout layoutHistoryEmpty = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.layout_history_empty_content;
      LinearLayout layoutHistoryEmptyContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutHistoryEmptyContent == null) {
        break missingId;
      }

      id = R.id.layout_language_selector;
      LinearLayout layoutLanguageSelector = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutLanguageSelector == null) {
        break missingId;
      }

      id = R.id.layout_voice_broadcast;
      LinearLayout layoutVoiceBroadcast = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_simultaneous_history;
      RecyclerView rvSimultaneousHistory = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvSimultaneousHistory == null) {
        break missingId;
      }

      id = R.id.switch_voice_broadcast;
      CheckBox switchVoiceBroadcast = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (switchVoiceBroadcast == null) {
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

      // rootView is cast only here, after all fourteen lookups, so a root of the wrong type is
      // reported by ClassCastException rather than by a missing id.
      return new FragmentAiTranslatorSimultaneousBinding((ConstraintLayout) rootView,
          btnStartSimultaneous, ivHistoryEmpty, ivSwapLanguage, layoutHistoryEmpty,
          layoutHistoryEmptyContent, layoutLanguageSelector, layoutVoiceBroadcast, refreshLayout,
          rvSimultaneousHistory, switchVoiceBroadcast, tvDeleteAllHistory, tvHistoryTitle,
          tvSourceLanguage, tvTargetLanguage);
    }
    // id is the value assigned just before the break. If every view up to switch_voice_broadcast
    // exists but tv_delete_all_history does not, the message names tv_delete_all_history and the
    // three later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
