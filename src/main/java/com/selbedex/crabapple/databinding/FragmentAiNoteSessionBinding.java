/*
 * Holds typed references to the views of the fragment_ai_note_session layout, so callers reach
 * each view through a field instead of a lookup. Both inflate overloads build the tree from that
 * layout and hand its root to bind. bind finds all seventeen required child views by id and
 * creates an instance only if every lookup succeeds; otherwise it throws NullPointerException
 * naming the first missing id. The private constructor sets each final field once, so an instance
 * stays bound to the one tree passed to bind.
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
import com.masoudss.lib.WaveformSeekBar;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentAiNoteSessionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; kept private and reached only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView and View methods are available on it, with clicks handled
   * through a View click listener.
   */
  public final TextView btnStart;

  public final FrameLayout flPlayPause;

  public final FrameLayout flStop;

  /**
   * A LinearLayout, so changing its visibility shows or hides all of its children together.
   */
  public final LinearLayout groupRecording;

  public final ImageView ivBack;

  public final ImageView ivPlayPause;

  public final LinearLayout llBottomContainer;

  public final LinearLayout llTranscriptPanel;

  public final RecyclerView rvTranscript;

  public final TextView tvEmptyHint;

  public final TextView tvPanelTitle;

  public final TextView tvSessionStatus;

  public final TextView tvStopLabel;

  public final TextView tvTimer;

  public final TextView tvTitle;

  public final View viewTopGradient;

  /**
   * A WaveformSeekBar from its library; waveform data and progress are set through this field.
   */
  public final WaveformSeekBar waveformSeekBar;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null reference for
   * every parameter.
   */
  private FragmentAiNoteSessionBinding(ConstraintLayout rootView,
      TextView btnStart, FrameLayout flPlayPause, FrameLayout flStop,
      LinearLayout groupRecording, ImageView ivBack,
      ImageView ivPlayPause, LinearLayout llBottomContainer,
      LinearLayout llTranscriptPanel, RecyclerView rvTranscript,
      TextView tvEmptyHint, TextView tvPanelTitle,
      TextView tvSessionStatus, TextView tvStopLabel, TextView tvTimer,
      TextView tvTitle, View viewTopGradient,
      WaveformSeekBar waveformSeekBar) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.flPlayPause = flPlayPause;
    this.flStop = flStop;
    this.groupRecording = groupRecording;
    this.ivBack = ivBack;
    this.ivPlayPause = ivPlayPause;
    this.llBottomContainer = llBottomContainer;
    this.llTranscriptPanel = llTranscriptPanel;
    this.rvTranscript = rvTranscript;
    this.tvEmptyHint = tvEmptyHint;
    this.tvPanelTitle = tvPanelTitle;
    this.tvSessionStatus = tvSessionStatus;
    this.tvStopLabel = tvStopLabel;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.viewTopGradient = viewTopGradient;
    this.waveformSeekBar = waveformSeekBar;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the very view that was
   * passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached and the layout root's layout_* attributes are ignored,
   * so the caller places getRoot() in a hierarchy itself.
   */
  public static FragmentAiNoteSessionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAiNoteSessionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the call returns the layout root rather than
    // parent, while parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_ai_note_session, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the seventeen ids; the root itself must be a
   * ConstraintLayout for the final cast.
   */
  public static FragmentAiNoteSessionBinding bind(View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow field order, so with btn_start and waveform_seek_bar both missing only
      // btn_start is reported.
      id = R.id.btn_start;
      TextView btnStart = ViewUtils.findDescendantById(id,rootView);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.fl_play_pause;
      FrameLayout flPlayPause = ViewUtils.findDescendantById(id,rootView);
      if (flPlayPause == null) {
        break missingId;
      }

      id = R.id.fl_stop;
      FrameLayout flStop = ViewUtils.findDescendantById(id,rootView);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.group_recording;
      LinearLayout groupRecording = ViewUtils.findDescendantById(id,rootView);
      if (groupRecording == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id,rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewUtils.findDescendantById(id,rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewUtils.findDescendantById(id,rootView);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_transcript_panel;
      LinearLayout llTranscriptPanel = ViewUtils.findDescendantById(id,rootView);
      if (llTranscriptPanel == null) {
        break missingId;
      }

      id = R.id.rv_transcript;
      RecyclerView rvTranscript = ViewUtils.findDescendantById(id,rootView);
      if (rvTranscript == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewUtils.findDescendantById(id,rootView);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_panel_title;
      TextView tvPanelTitle = ViewUtils.findDescendantById(id,rootView);
      if (tvPanelTitle == null) {
        break missingId;
      }

      id = R.id.tv_session_status;
      TextView tvSessionStatus = ViewUtils.findDescendantById(id,rootView);
      if (tvSessionStatus == null) {
        break missingId;
      }

      id = R.id.tv_stop_label;
      TextView tvStopLabel = ViewUtils.findDescendantById(id,rootView);
      if (tvStopLabel == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewUtils.findDescendantById(id,rootView);
      if (tvTimer == null) {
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

      id = R.id.waveform_seek_bar;
      WaveformSeekBar waveformSeekBar = ViewUtils.findDescendantById(id,rootView);
      if (waveformSeekBar == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded, so a missing child is reported
      // before a root of the wrong type, which would throw ClassCastException.
      return new FragmentAiNoteSessionBinding((ConstraintLayout) rootView, btnStart, flPlayPause,
          flStop, groupRecording, ivBack, ivPlayPause, llBottomContainer, llTranscriptPanel,
          rvTranscript, tvEmptyHint, tvPanelTitle, tvSessionStatus, tvStopLabel, tvTimer, tvTitle,
          viewTopGradient, waveformSeekBar);
    }
    // Reached only by a break; getResourceName turns the int id into a package:type/entry name for
    // the message and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
