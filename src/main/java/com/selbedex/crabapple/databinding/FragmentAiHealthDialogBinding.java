/*
 * Holds typed references to the views of the fragment_ai_health_dialog layout, so callers reach
 * each view through a field instead of a lookup. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds all nineteen required child views by id and creates an
 * instance only when every one is present; otherwise it throws NullPointerException naming the
 * first missing id. Every field is final and set once by the private constructor, so an instance
 * stays tied to the single view tree given to bind.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.view.AiVoiceInputIconView;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentAiHealthDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; kept private and reached only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so callers get checked-state methods on it, and the view with btn_send in
   * the layout has to be a CheckBox or a subclass.
   */
  public final CheckBox btnSend;

  public final AiVoiceInputIconView btnVoice;

  public final LinearLayout chipHeartRate;

  public final LinearLayout chipOxygen;

  public final LinearLayout chipSleep;

  public final EditText etMessage;

  public final FrameLayout flBtnVoice;

  public final HorizontalScrollView hsvQuickActions;

  public final ImageView ivBack;

  public final ImageView ivCartoon;

  public final ImageView ivMessage;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  public final View layoutBottom;

  public final ConstraintLayout layoutMessagesContainer;

  public final ConstraintLayout llInput;

  public final ProgressBar progressBar;

  public final RecyclerView rvMessages;

  public final TextView tvClearDialog;

  public final TextView tvTitle;

  public final View viewChatPanel;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null reference for
   * every parameter.
   */
  private FragmentAiHealthDialogBinding(ConstraintLayout rootView,
      CheckBox btnSend, AiVoiceInputIconView btnVoice,
      LinearLayout chipHeartRate, LinearLayout chipOxygen,
      LinearLayout chipSleep, EditText etMessage,
      FrameLayout flBtnVoice, HorizontalScrollView hsvQuickActions,
      ImageView ivBack, ImageView ivCartoon, ImageView ivMessage,
      View layoutBottom, ConstraintLayout layoutMessagesContainer,
      ConstraintLayout llInput, ProgressBar progressBar,
      RecyclerView rvMessages, TextView tvClearDialog, TextView tvTitle,
      View viewChatPanel) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnVoice = btnVoice;
    this.chipHeartRate = chipHeartRate;
    this.chipOxygen = chipOxygen;
    this.chipSleep = chipSleep;
    this.etMessage = etMessage;
    this.flBtnVoice = flBtnVoice;
    this.hsvQuickActions = hsvQuickActions;
    this.ivBack = ivBack;
    this.ivCartoon = ivCartoon;
    this.ivMessage = ivMessage;
    this.layoutBottom = layoutBottom;
    this.layoutMessagesContainer = layoutMessagesContainer;
    this.llInput = llInput;
    this.progressBar = progressBar;
    this.rvMessages = rvMessages;
    this.tvClearDialog = tvClearDialog;
    this.tvTitle = tvTitle;
    this.viewChatPanel = viewChatPanel;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast; returns
   * exactly the view that was passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout_* attributes of the layout's root and nothing
   * is attached, so the caller must add getRoot() to a hierarchy itself.
   */
  public static FragmentAiHealthDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAiHealthDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so that the layout's own
    // root, not parent, comes back; passing parent still lets the inflater build layout params
    // that fit it.
    View root = inflater.inflate(R.layout.fragment_ai_health_dialog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all nineteen ids, not only one built by inflate;
   * rootView itself must be a ConstraintLayout.
   */
  public static FragmentAiHealthDialogBinding bind(View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when btn_send and tv_title are both missing only btn_send
      // is reported.
      id = R.id.btn_send;
      CheckBox btnSend = ViewUtils.findDescendantById(id,rootView);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      AiVoiceInputIconView btnVoice = ViewUtils.findDescendantById(id,rootView);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chip_heart_rate;
      LinearLayout chipHeartRate = ViewUtils.findDescendantById(id,rootView);
      if (chipHeartRate == null) {
        break missingId;
      }

      id = R.id.chip_oxygen;
      LinearLayout chipOxygen = ViewUtils.findDescendantById(id,rootView);
      if (chipOxygen == null) {
        break missingId;
      }

      id = R.id.chip_sleep;
      LinearLayout chipSleep = ViewUtils.findDescendantById(id,rootView);
      if (chipSleep == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewUtils.findDescendantById(id,rootView);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fl_btn_voice;
      FrameLayout flBtnVoice = ViewUtils.findDescendantById(id,rootView);
      if (flBtnVoice == null) {
        break missingId;
      }

      id = R.id.hsv_quick_actions;
      HorizontalScrollView hsvQuickActions = ViewUtils.findDescendantById(id,rootView);
      if (hsvQuickActions == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id,rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cartoon;
      ImageView ivCartoon = ViewUtils.findDescendantById(id,rootView);
      if (ivCartoon == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewUtils.findDescendantById(id,rootView);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewUtils.findDescendantById(id,rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_messages_container;
      ConstraintLayout layoutMessagesContainer = ViewUtils.findDescendantById(id,rootView);
      if (layoutMessagesContainer == null) {
        break missingId;
      }

      id = R.id.ll_input;
      ConstraintLayout llInput = ViewUtils.findDescendantById(id,rootView);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewUtils.findDescendantById(id,rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewUtils.findDescendantById(id,rootView);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_clear_dialog;
      TextView tvClearDialog = ViewUtils.findDescendantById(id,rootView);
      if (tvClearDialog == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id,rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_chat_panel;
      View viewChatPanel = ViewUtils.findDescendantById(id,rootView);
      if (viewChatPanel == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed, so a missing child is reported
      // before a root of the wrong type, which would throw ClassCastException here.
      return new FragmentAiHealthDialogBinding((ConstraintLayout) rootView, btnSend, btnVoice,
          chipHeartRate, chipOxygen, chipSleep, etMessage, flBtnVoice, hsvQuickActions, ivBack,
          ivCartoon, ivMessage, layoutBottom, layoutMessagesContainer, llInput, progressBar,
          rvMessages, tvClearDialog, tvTitle, viewChatPanel);
    }
    // This point is reached only through a break; getResourceName turns the int id into a
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
