/*
 * Binds the dialog_ai_note_share layout, rooted in a LinearLayout, to typed references for a
 * cancel text view, three option rows, each with an icon and a label, and four platform
 * containers. The inflate overloads and direct callers all end in bind, which resolves the
 * fourteen child views in a fixed order. It builds the binding only when none is missing;
 * otherwise it throws, naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * 笔记分享弹窗 - ViewBinding
 */
public final class DialogAiNoteShareBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Option icons, matched to their rows and labels by a shared suffix such as Audio; the binding
   * only stores them.
   */
  @NonNull
  public final ImageView ivOptionAudio;

  @NonNull
  public final ImageView ivOptionSummary;

  @NonNull
  public final ImageView ivOptionTranscript;

  /**
   * Option rows are held as LinearLayout and bound separately from the icon and text views that
   * share their suffix.
   */
  @NonNull
  public final LinearLayout optionAudio;

  @NonNull
  public final LinearLayout optionSummary;

  @NonNull
  public final LinearLayout optionTranscript;

  /**
   * The four platform entries are also LinearLayout. bind requires every one, so removing any from
   * the layout makes binding fail at runtime instead of leaving a field null.
   */
  @NonNull
  public final LinearLayout platformDoubao;

  @NonNull
  public final LinearLayout platformEmail;

  @NonNull
  public final LinearLayout platformQq;

  @NonNull
  public final LinearLayout platformWechat;

  @NonNull
  public final TextView tvOptionAudio;

  @NonNull
  public final TextView tvOptionSummary;

  @NonNull
  public final TextView tvOptionTranscript;

  /**
   * Private and positional: runs of same-typed arguments follow one another, so a reordering would
   * compile and quietly put views in the wrong fields.
   */
  private DialogAiNoteShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView ivOptionAudio, @NonNull ImageView ivOptionSummary,
      @NonNull ImageView ivOptionTranscript, @NonNull LinearLayout optionAudio,
      @NonNull LinearLayout optionSummary, @NonNull LinearLayout optionTranscript,
      @NonNull LinearLayout platformDoubao, @NonNull LinearLayout platformEmail,
      @NonNull LinearLayout platformQq, @NonNull LinearLayout platformWechat,
      @NonNull TextView tvOptionAudio, @NonNull TextView tvOptionSummary,
      @NonNull TextView tvOptionTranscript) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivOptionAudio = ivOptionAudio;
    this.ivOptionSummary = ivOptionSummary;
    this.ivOptionTranscript = ivOptionTranscript;
    this.optionAudio = optionAudio;
    this.optionSummary = optionSummary;
    this.optionTranscript = optionTranscript;
    this.platformDoubao = platformDoubao;
    this.platformEmail = platformEmail;
    this.platformQq = platformQq;
    this.platformWechat = platformWechat;
    this.tvOptionAudio = tvOptionAudio;
    this.tvOptionSummary = tvOptionSummary;
    this.tvOptionTranscript = tvOptionTranscript;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiNoteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only lends LayoutParams, then attaches by hand when
   * asked; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogAiNoteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_note_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All fourteen lookups must succeed. For example, a layout missing only platform_email passes
   * the first eight lookups and fails on the ninth, so the exception names platform_email.
   */
  @NonNull
  public static DialogAiNoteShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out of this label skips the return, so the lines after it run only when a lookup
    // found nothing and id still holds that lookup's ID.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_option_audio;
      ImageView ivOptionAudio = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivOptionAudio == null) {
        break missingId;
      }

      id = R.id.iv_option_summary;
      ImageView ivOptionSummary = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivOptionSummary == null) {
        break missingId;
      }

      id = R.id.iv_option_transcript;
      ImageView ivOptionTranscript = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivOptionTranscript == null) {
        break missingId;
      }

      id = R.id.option_audio;
      LinearLayout optionAudio = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (optionAudio == null) {
        break missingId;
      }

      id = R.id.option_summary;
      LinearLayout optionSummary = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (optionSummary == null) {
        break missingId;
      }

      id = R.id.option_transcript;
      LinearLayout optionTranscript = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (optionTranscript == null) {
        break missingId;
      }

      id = R.id.platform_doubao;
      LinearLayout platformDoubao = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (platformDoubao == null) {
        break missingId;
      }

      id = R.id.platform_email;
      LinearLayout platformEmail = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (platformEmail == null) {
        break missingId;
      }

      id = R.id.platform_qq;
      LinearLayout platformQq = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (platformQq == null) {
        break missingId;
      }

      id = R.id.platform_wechat;
      LinearLayout platformWechat = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (platformWechat == null) {
        break missingId;
      }

      id = R.id.tv_option_audio;
      TextView tvOptionAudio = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvOptionAudio == null) {
        break missingId;
      }

      id = R.id.tv_option_summary;
      TextView tvOptionSummary = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvOptionSummary == null) {
        break missingId;
      }

      id = R.id.tv_option_transcript;
      TextView tvOptionTranscript = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvOptionTranscript == null) {
        break missingId;
      }

      // Reached only with all fourteen views non-null; the root cast can still throw
      // ClassCastException if the view passed in is not a LinearLayout.
      return new DialogAiNoteShareBinding((LinearLayout) rootView, btnCancel, ivOptionAudio,
          ivOptionSummary, ivOptionTranscript, optionAudio, optionSummary, optionTranscript,
          platformDoubao, platformEmail, platformQq, platformWechat, tvOptionAudio, tvOptionSummary,
          tvOptionTranscript);
    }
    // Converts the ID to its package:type/entry name, so the exception text names the view by its
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
