/*
 * Holds typed references to the views of the fragment_ai_note layout, so callers reach each view
 * through a field instead of a lookup. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind finds all seventeen required child views by id and creates an
 * instance only when every one is present; otherwise it throws NullPointerException naming the
 * first missing id. The private constructor sets each final field once, so an instance always
 * refers to the single tree given to bind.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentAiNoteBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; kept private and reached only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout cardImport;

  public final ConstraintLayout cardRealtime;

  public final FrameLayout flImportAction;

  public final FrameLayout flRealtimeAction;

  public final ImageView ivBack;

  public final ImageView ivHistoryEmpty;

  public final LinearLayout layoutActionCards;

  public final LinearLayout layoutHistoryEmpty;

  /**
   * A SmartRefreshLayout from its library, so pull-to-refresh listeners and state are set on this
   * field rather than on the RecyclerView.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvNoteHistory;

  public final TextView tvClearAllHistory;

  public final TextView tvHistoryTitle;

  public final TextView tvImportHint;

  public final TextView tvImportTitle;

  public final TextView tvRealtimeTitle;

  public final TextView tvTitle;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  public final View viewTopGradient;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null reference for
   * every parameter.
   */
  private FragmentAiNoteBinding(ConstraintLayout rootView,
      ConstraintLayout cardImport, ConstraintLayout cardRealtime,
      FrameLayout flImportAction, FrameLayout flRealtimeAction,
      ImageView ivBack, ImageView ivHistoryEmpty,
      LinearLayout layoutActionCards, LinearLayout layoutHistoryEmpty,
      SmartRefreshLayout refreshLayout, RecyclerView rvNoteHistory,
      TextView tvClearAllHistory, TextView tvHistoryTitle,
      TextView tvImportHint, TextView tvImportTitle,
      TextView tvRealtimeTitle, TextView tvTitle, View viewTopGradient) {
    this.rootView = rootView;
    this.cardImport = cardImport;
    this.cardRealtime = cardRealtime;
    this.flImportAction = flImportAction;
    this.flRealtimeAction = flRealtimeAction;
    this.ivBack = ivBack;
    this.ivHistoryEmpty = ivHistoryEmpty;
    this.layoutActionCards = layoutActionCards;
    this.layoutHistoryEmpty = layoutHistoryEmpty;
    this.refreshLayout = refreshLayout;
    this.rvNoteHistory = rvNoteHistory;
    this.tvClearAllHistory = tvClearAllHistory;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvImportHint = tvImportHint;
    this.tvImportTitle = tvImportTitle;
    this.tvRealtimeTitle = tvRealtimeTitle;
    this.tvTitle = tvTitle;
    this.viewTopGradient = viewTopGradient;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same view that was
   * passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's layout_* attributes are dropped and the caller must
   * attach getRoot() to a hierarchy itself.
   */
  public static FragmentAiNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAiNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the call returns the layout root rather than parent; parent
    // is still passed so the inflater can create matching layout params.
    View root = inflater.inflate(R.layout.fragment_ai_note, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the seventeen ids; the root itself must be a
   * ConstraintLayout for the final cast to succeed.
   */
  public static FragmentAiNoteBinding bind(View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow field order, so if card_import and view_top_gradient are both missing the
      // message names card_import.
      id = R.id.card_import;
      ConstraintLayout cardImport = ViewUtils.findDescendantById(id,rootView);
      if (cardImport == null) {
        break missingId;
      }

      id = R.id.card_realtime;
      ConstraintLayout cardRealtime = ViewUtils.findDescendantById(id,rootView);
      if (cardRealtime == null) {
        break missingId;
      }

      id = R.id.fl_import_action;
      FrameLayout flImportAction = ViewUtils.findDescendantById(id,rootView);
      if (flImportAction == null) {
        break missingId;
      }

      id = R.id.fl_realtime_action;
      FrameLayout flRealtimeAction = ViewUtils.findDescendantById(id,rootView);
      if (flRealtimeAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id,rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history_empty;
      ImageView ivHistoryEmpty = ViewUtils.findDescendantById(id,rootView);
      if (ivHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.layout_action_cards;
      LinearLayout layoutActionCards = ViewUtils.findDescendantById(id,rootView);
      if (layoutActionCards == null) {
        break missingId;
      }

      id = R.id.layout_history_empty;
      LinearLayout layoutHistoryEmpty = ViewUtils.findDescendantById(id,rootView);
      if (layoutHistoryEmpty == null) {
        break missingId;
      }

      // This id is camelCase while the others here are snake_case, so renaming it in the layout
      // means changing R.id.refreshLayout here as well.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewUtils.findDescendantById(id,rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_note_history;
      RecyclerView rvNoteHistory = ViewUtils.findDescendantById(id,rootView);
      if (rvNoteHistory == null) {
        break missingId;
      }

      id = R.id.tv_clear_all_history;
      TextView tvClearAllHistory = ViewUtils.findDescendantById(id,rootView);
      if (tvClearAllHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewUtils.findDescendantById(id,rootView);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_import_hint;
      TextView tvImportHint = ViewUtils.findDescendantById(id,rootView);
      if (tvImportHint == null) {
        break missingId;
      }

      id = R.id.tv_import_title;
      TextView tvImportTitle = ViewUtils.findDescendantById(id,rootView);
      if (tvImportTitle == null) {
        break missingId;
      }

      id = R.id.tv_realtime_title;
      TextView tvRealtimeTitle = ViewUtils.findDescendantById(id,rootView);
      if (tvRealtimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id,rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_gradient;
      View viewTopGradient = ViewUtils.findDescendantById(id,rootView);
      if (viewTopGradient == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded, so a missing child is reported ahead
      // of a root of the wrong type, which would throw ClassCastException.
      return new FragmentAiNoteBinding((ConstraintLayout) rootView, cardImport, cardRealtime,
          flImportAction, flRealtimeAction, ivBack, ivHistoryEmpty, layoutActionCards,
          layoutHistoryEmpty, refreshLayout, rvNoteHistory, tvClearAllHistory, tvHistoryTitle,
          tvImportHint, tvImportTitle, tvRealtimeTitle, tvTitle, viewTopGradient);
    }
    // Reached only by a break; getResourceName turns the int id into a package:type/entry name for
    // the message and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
