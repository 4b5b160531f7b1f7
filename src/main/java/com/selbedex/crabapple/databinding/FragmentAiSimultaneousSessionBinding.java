/*
 * Turns the fragment_ai_simultaneous_session layout into an object with one typed, final field per
 * required view, rooted at a ConstraintLayout. inflate builds the view tree and passes its root to
 * bind. bind resolves each id in a fixed order, casts it, and hands the results to the private
 * constructor. The first id whose lookup returns null ends the lookups with a NullPointerException
 * naming that id, so any binding returned has every field set.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.masoudss.lib.WaveformSeekBar;

import app.sidesheet.ViewUtils;

/**
 * Instances come only from bind, directly or through inflate, and their fields never change
 * afterwards, so a binding stays tied to one view tree.
 */
public final class FragmentAiSimultaneousSessionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout; bind's cast enforces that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flStop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSwapLanguage;

  /**
   * Typed as CheckBox, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox ivVoiceBroadcast;

  @NonNull
  public final LinearLayout layoutLanguageSelector;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final LinearLayout layoutVoiceBroadcast;

  @NonNull
  public final LinearLayout llBottomControls;

  @NonNull
  public final ScrollView scrollSourceContent;

  @NonNull
  public final ScrollView scrollTranslatedContent;

  @NonNull
  public final TextView tvSessionStatus;

  @NonNull
  public final TextView tvSourceContent;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslatedContent;

  @NonNull
  public final View viewTopGradient;

  /**
   * A WaveformSeekBar from the masoudss library; no waveform data or listener is set here.
   */
  @NonNull
  public final WaveformSeekBar waveformSeekBar;

  /**
   * Arguments are positional and several share a type, so bind must pass them in exactly this
   * order; two swapped TextViews would still compile but land in the wrong fields.
   */
  private FragmentAiSimultaneousSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flStop, @NonNull ImageView ivBack, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivSwapLanguage, @NonNull CheckBox ivVoiceBroadcast,
      @NonNull LinearLayout layoutLanguageSelector, @NonNull LinearLayout layoutTopBar,
      @NonNull LinearLayout layoutVoiceBroadcast, @NonNull LinearLayout llBottomControls,
      @NonNull ScrollView scrollSourceContent, @NonNull ScrollView scrollTranslatedContent,
      @NonNull TextView tvSessionStatus, @NonNull TextView tvSourceContent,
      @NonNull TextView tvSourceLanguage, @NonNull TextView tvTargetLanguage,
      @NonNull TextView tvTimer, @NonNull TextView tvTitle, @NonNull TextView tvTranslatedContent,
      @NonNull View viewTopGradient, @NonNull WaveformSeekBar waveformSeekBar) {
    this.rootView = rootView;
    this.flStop = flStop;
    this.ivBack = ivBack;
    this.ivPlayPause = ivPlayPause;
    this.ivSwapLanguage = ivSwapLanguage;
    this.ivVoiceBroadcast = ivVoiceBroadcast;
    this.layoutLanguageSelector = layoutLanguageSelector;
    this.layoutTopBar = layoutTopBar;
    this.layoutVoiceBroadcast = layoutVoiceBroadcast;
    this.llBottomControls = llBottomControls;
    this.scrollSourceContent = scrollSourceContent;
    this.scrollTranslatedContent = scrollTranslatedContent;
    this.tvSessionStatus = tvSessionStatus;
    this.tvSourceContent = tvSourceContent;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTranslatedContent = tvTranslatedContent;
    this.viewTopGradient = viewTopGradient;
    this.waveformSeekBar = waveformSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiSimultaneousSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes its layout params only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSimultaneousSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind then casts to
    // ConstraintLayout; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ai_simultaneous_session, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiSimultaneousSessionBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leaves the block with its id.
    int id;
    // Finishing the block returns the binding; a break skips the return and falls through to the
    // throw below.
    missingId: {
      // Setting id before each lookup leaves it on the failing id when a break happens, so the
      // message names that view.
      id = R.id.fl_stop;
      FrameLayout flStop = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_swap_language;
      ImageView ivSwapLanguage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSwapLanguage == null) {
        break missingId;
      }

      id = R.id.iv_voice_broadcast;
      // A view found under this id that is not a CheckBox throws ClassCastException here, before
      // the null check.
      CheckBox ivVoiceBroadcast = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (ivVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.layout_language_selector;
      LinearLayout layoutLanguageSelector = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutLanguageSelector == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      LinearLayout layoutTopBar = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layout_voice_broadcast;
      LinearLayout layoutVoiceBroadcast = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.ll_bottom_controls;
      LinearLayout llBottomControls = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llBottomControls == null) {
        break missingId;
      }

      id = R.id.scroll_source_content;
      ScrollView scrollSourceContent = (ScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollSourceContent == null) {
        break missingId;
      }

      id = R.id.scroll_translated_content;
      ScrollView scrollTranslatedContent = (ScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollTranslatedContent == null) {
        break missingId;
      }

      id = R.id.tv_session_status;
      TextView tvSessionStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSessionStatus == null) {
        break missingId;
      }

      id = R.id.tv_source_content;
      TextView tvSourceContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSourceContent == null) {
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

      id = R.id.tv_timer;
      TextView tvTimer = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translated_content;
      TextView tvTranslatedContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslatedContent == null) {
        break missingId;
      }

      id = R.id.view_top_gradient;
      // No cast is needed because the field is a plain View, but a missing view still breaks out.
      View viewTopGradient = ViewUtils.findDescendantById(id, rootView);
      if (viewTopGradient == null) {
        break missingId;
      }

      id = R.id.waveform_seek_bar;
      // Last lookup. Order decides which id gets reported: with both fl_stop and waveform_seek_bar
      // missing, only fl_stop is named, since it is checked first.
      WaveformSeekBar waveformSeekBar = (WaveformSeekBar) ViewUtils.findDescendantById(id, rootView);
      if (waveformSeekBar == null) {
        break missingId;
      }

      // Runs only after every lookup was non-null; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAiSimultaneousSessionBinding((ConstraintLayout) rootView, flStop, ivBack,
          ivPlayPause, ivSwapLanguage, ivVoiceBroadcast, layoutLanguageSelector, layoutTopBar,
          layoutVoiceBroadcast, llBottomControls, scrollSourceContent, scrollTranslatedContent,
          tvSessionStatus, tvSourceContent, tvSourceLanguage, tvTargetLanguage, tvTimer, tvTitle,
          tvTranslatedContent, viewTopGradient, waveformSeekBar);
    }
    // id holds the failing lookup's value, so the message reads e.g. "Missing required view with
    // ID: com.selbedex.crabapple:id/tv_timer" when the timer text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
