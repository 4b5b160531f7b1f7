/*
 * Gives typed access to the views of the fragment_flash_recording_detail layout. inflate creates
 * the layout from a LayoutInflater and hands its root to bind. bind searches that root for
 * seventeen ids in a fixed order and stops at the first one that is missing. When all are found,
 * the private constructor stores them in public final fields, so callers read them without null
 * checks, and getRoot returns the layout's ConstraintLayout root.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;
import com.masoudss.lib.WaveformSeekBar;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only after a successful bind, so every view field below is non-null for the
 * object's whole life, and none is ever reassigned.
 */
public final class FragmentFlashRecordingDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnCycle;

  public final Button btnForward;

  public final Button btnPlaying;

  public final Button btnRePlay;

  public final ImageView ivBack;

  public final LinearLayout llPlaySpeed;

  public final LinearLayout llSummary;

  public final SeekBar seekBar;

  public final TextView tvPlaySpeed;

  public final TextView tvRecordingAllTime;

  public final TextView tvRecordingDetailDate;

  public final TextView tvRecordingDetailTime;

  public final TextView tvRecordingEndTime;

  public final TextView tvRecordingStartTime;

  public final TextView tvTitle;

  public final WaveformSeekBar waveformSeekBar;

  /**
   * Private, so bind is the only way to build an instance; it does no checks of its own and relies
   * on bind having already rejected nulls.
   */
  private FragmentFlashRecordingDetailBinding(ConstraintLayout rootView, Button btnBack,
      Button btnCycle, Button btnForward, Button btnPlaying, Button btnRePlay, ImageView ivBack,
      LinearLayout llPlaySpeed, LinearLayout llSummary, SeekBar seekBar, TextView tvPlaySpeed,
      TextView tvRecordingAllTime, TextView tvRecordingDetailDate, TextView tvRecordingDetailTime,
      TextView tvRecordingEndTime, TextView tvRecordingStartTime, TextView tvTitle,
      WaveformSeekBar waveformSeekBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCycle = btnCycle;
    this.btnForward = btnForward;
    this.btnPlaying = btnPlaying;
    this.btnRePlay = btnRePlay;
    this.ivBack = ivBack;
    this.llPlaySpeed = llPlaySpeed;
    this.llSummary = llSummary;
    this.seekBar = seekBar;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvRecordingAllTime = tvRecordingAllTime;
    this.tvRecordingDetailDate = tvRecordingDetailDate;
    this.tvRecordingDetailTime = tvRecordingDetailTime;
    this.tvRecordingEndTime = tvRecordingEndTime;
    this.tvRecordingStartTime = tvRecordingStartTime;
    this.tvTitle = tvTitle;
    this.waveformSeekBar = waveformSeekBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent is used to build layout params for the root, and the
   * caller adds the view to a container itself.
   */
  public static FragmentFlashRecordingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFlashRecordingDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so the inflater can build layout params
    // from it without adding the view; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_flash_recording_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every required id is found under rootView. Any failed lookup breaks
   * out of the missingId block, which skips the return and falls through to the throw with id
   * still holding the id that failed.
   */
  public static FragmentFlashRecordingDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found;
      // when several are missing, the order of these steps decides which one is reported.
      id = R.id.btn_back;
      Button btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cycle;
      Button btnCycle = ViewUtils.findDescendantById(id, rootView);
      if (btnCycle == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      Button btnForward = ViewUtils.findDescendantById(id, rootView);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_playing;
      Button btnPlaying = ViewUtils.findDescendantById(id, rootView);
      if (btnPlaying == null) {
        break missingId;
      }

      id = R.id.btn_rePlay;
      Button btnRePlay = ViewUtils.findDescendantById(id, rootView);
      if (btnRePlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_play_speed;
      LinearLayout llPlaySpeed = ViewUtils.findDescendantById(id, rootView);
      if (llPlaySpeed == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      LinearLayout llSummary = ViewUtils.findDescendantById(id, rootView);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewUtils.findDescendantById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      TextView tvPlaySpeed = ViewUtils.findDescendantById(id, rootView);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_recording_all_time;
      TextView tvRecordingAllTime = ViewUtils.findDescendantById(id, rootView);
      if (tvRecordingAllTime == null) {
        break missingId;
      }

      id = R.id.tv_recording_detail_date;
      TextView tvRecordingDetailDate = ViewUtils.findDescendantById(id, rootView);
      if (tvRecordingDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_recording_detail_time;
      TextView tvRecordingDetailTime = ViewUtils.findDescendantById(id, rootView);
      if (tvRecordingDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_recording_endTime;
      TextView tvRecordingEndTime = ViewUtils.findDescendantById(id, rootView);
      if (tvRecordingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_recording_startTime;
      TextView tvRecordingStartTime = ViewUtils.findDescendantById(id, rootView);
      if (tvRecordingStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.waveformSeekBar;
      WaveformSeekBar waveformSeekBar = ViewUtils.findDescendantById(id, rootView);
      if (waveformSeekBar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFlashRecordingDetailBinding((ConstraintLayout) rootView, btnBack, btnCycle,
          btnForward, btnPlaying, btnRePlay, ivBack, llPlaySpeed, llSummary, seekBar,
          tvPlaySpeed, tvRecordingAllTime, tvRecordingDetailDate, tvRecordingDetailTime,
          tvRecordingEndTime, tvRecordingStartTime, tvTitle, waveformSeekBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; a missing
    // btn_cycle, for example, gives a message ending in ':id/btn_cycle'.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
