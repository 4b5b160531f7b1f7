/*
 * Binds the views of the fragment_ai_note_detail layout to typed final fields, so callers can
 * reach each child without looking it up again. Callers get an instance from inflate, which
 * inflates the layout and can add it to a parent, or from bind on a tree that is already inflated.
 * Both paths end in bind, the only caller of the private constructor. bind finds each child by its
 * R.id under the given root and casts it to the field's type. It stops with a NullPointerException
 * naming the first id it cannot find, and getRoot returns the root, held as a
 * TouchInterceptConstraintLayout.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText;
import com.selbedex.crabapple.ai.widget.TouchInterceptConstraintLayout;
import com.masoudss.lib.WaveformSeekBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

/**
 * Holds one final reference for each required child view, plus the root. All are set once in the
 * constructor and never reassigned, so a binding stays tied to the tree it was built from. A newly
 * inflated tree needs its own binding, because bind on a different root returns different view
 * references.
 */
public final class FragmentAiNoteDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as the custom root layout. Callers reach it through getRoot, whose
   * narrowed return type spares them a cast.
   */
  @NonNull
  private final TouchInterceptConstraintLayout rootView;

  /**
   * The four action entries are typed as LinearLayout, so bind throws ClassCastException if the
   * layout ever declares one of them as another view class.
   */
  @NonNull
  public final LinearLayout actionCopy;

  @NonNull
  public final LinearLayout actionEdit;

  @NonNull
  public final LinearLayout actionGenerate;

  @NonNull
  public final LinearLayout actionShare;

  /**
   * A ConstraintLayout helper rather than visible content. It is bound like the other views, so
   * removing it from the layout makes bind fail with its id.
   */
  @NonNull
  public final Barrier barrierHeaderBottom;

  /**
   * Both regenerate entries are typed as TextView, so any TextView subclass in the layout passes
   * the cast in bind, Button included.
   */
  @NonNull
  public final TextView btnRegenerateKeyPoints;

  @NonNull
  public final TextView btnRegenerateSummary;

  @NonNull
  public final EditText etAddKeyPoint;

  /**
   * Uses the app's own EditText subclass, and bind casts to that exact type. A plain EditText in
   * the layout would therefore throw ClassCastException instead of being bound.
   */
  @NonNull
  public final AiNoteHistoryTitleEditText etNoteTitle;

  /**
   * Bound separately from ivPlayPause, so the container and the image each have their own
   * reference, and bind requires both of them to be present.
   */
  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final ImageView ivAddKeyPoint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final ImageView ivKeyPointsCardBg;

  @NonNull
  public final ImageView ivKeyPointsCardTop;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSkipBackward;

  @NonNull
  public final ImageView ivSkipForward;

  @NonNull
  public final ImageView ivSkipStart;

  @NonNull
  public final ImageView ivSummaryCardBg;

  @NonNull
  public final ImageView ivSummaryCardTop;

  /**
   * Container references use their exact layout class rather than ViewGroup. Callers can then use
   * class-specific methods without casting, but the layout must keep declaring these classes or
   * bind will throw.
   */
  @NonNull
  public final LinearLayout layoutActionBar;

  @NonNull
  public final LinearLayout layoutAddKeyPoint;

  @NonNull
  public final LinearLayout layoutAddKeyPointInput;

  @NonNull
  public final ConstraintLayout layoutAiRecognitionLoading;

  @NonNull
  public final LinearLayout layoutAnalysisSections;

  @NonNull
  public final ConstraintLayout layoutKeyPointsCard;

  @NonNull
  public final LinearLayout layoutKeyPointsContent;

  @NonNull
  public final LinearLayout layoutKeyPointsError;

  @NonNull
  public final LinearLayout layoutKeyPointsLoading;

  @NonNull
  public final LinearLayout layoutPlayback;

  @NonNull
  public final LinearLayout layoutScrollContent;

  @NonNull
  public final ConstraintLayout layoutSummaryCard;

  @NonNull
  public final LinearLayout layoutSummaryError;

  @NonNull
  public final LinearLayout layoutSummaryLoading;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTitleLoading;

  @NonNull
  public final LinearLayout layoutTranscribingStatus;

  @NonNull
  public final LinearLayout layoutTranscriptPanel;

  @NonNull
  public final FrameLayout layoutWaveformSeekBar;

  @NonNull
  public final ProgressBar pbAiRecognitionLoading;

  @NonNull
  public final ProgressBar pbWaveformLoading;

  /**
   * Both RecyclerViews are bound as found and nothing here configures them. Any adapter or layout
   * manager must be set by the code that holds this binding.
   */
  @NonNull
  public final RecyclerView rvKeyPoints;

  @NonNull
  public final RecyclerView rvTranscript;

  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as the third-party SmartRefreshLayout, so the layout must declare that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout transcriptRefreshLayout;

  @NonNull
  public final TextView tvAiRecognitionLoading;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvExpandSummary;

  @NonNull
  public final TextView tvGenerateSummary;

  @NonNull
  public final TextView tvKeyPointsTitle;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPlaybackSpeed;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTranscribingStatus;

  @NonNull
  public final TextView tvTranscriptEmpty;

  /**
   * Declared as plain View, the widest type. bind performs no cast for this view or the one below,
   * so any view class in the layout satisfies them.
   */
  @NonNull
  public final View viewHeaderBg;

  @NonNull
  public final View viewTopGradient;

  /**
   * Comes from the WaveformSeekBar library and is separate from the platform SeekBar held in
   * seekBar. Both are required, so each must exist in the layout.
   */
  @NonNull
  public final WaveformSeekBar waveformSeekBar;

  private FragmentAiNoteDetailBinding(@NonNull TouchInterceptConstraintLayout rootView,
      @NonNull LinearLayout actionCopy, @NonNull LinearLayout actionEdit,
      @NonNull LinearLayout actionGenerate, @NonNull LinearLayout actionShare,
      @NonNull Barrier barrierHeaderBottom, @NonNull TextView btnRegenerateKeyPoints,
      @NonNull TextView btnRegenerateSummary, @NonNull EditText etAddKeyPoint,
      @NonNull AiNoteHistoryTitleEditText etNoteTitle, @NonNull FrameLayout flPlayPause,
      @NonNull ImageView ivAddKeyPoint, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditTitle, @NonNull ImageView ivKeyPointsCardBg,
      @NonNull ImageView ivKeyPointsCardTop, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivSkipBackward, @NonNull ImageView ivSkipForward,
      @NonNull ImageView ivSkipStart, @NonNull ImageView ivSummaryCardBg,
      @NonNull ImageView ivSummaryCardTop, @NonNull LinearLayout layoutActionBar,
      @NonNull LinearLayout layoutAddKeyPoint, @NonNull LinearLayout layoutAddKeyPointInput,
      @NonNull ConstraintLayout layoutAiRecognitionLoading,
      @NonNull LinearLayout layoutAnalysisSections, @NonNull ConstraintLayout layoutKeyPointsCard,
      @NonNull LinearLayout layoutKeyPointsContent, @NonNull LinearLayout layoutKeyPointsError,
      @NonNull LinearLayout layoutKeyPointsLoading, @NonNull LinearLayout layoutPlayback,
      @NonNull LinearLayout layoutScrollContent, @NonNull ConstraintLayout layoutSummaryCard,
      @NonNull LinearLayout layoutSummaryError, @NonNull LinearLayout layoutSummaryLoading,
      @NonNull FrameLayout layoutTitle, @NonNull LinearLayout layoutTitleLoading,
      @NonNull LinearLayout layoutTranscribingStatus, @NonNull LinearLayout layoutTranscriptPanel,
      @NonNull FrameLayout layoutWaveformSeekBar, @NonNull ProgressBar pbAiRecognitionLoading,
      @NonNull ProgressBar pbWaveformLoading, @NonNull RecyclerView rvKeyPoints,
      @NonNull RecyclerView rvTranscript, @NonNull NestedScrollView scrollMain,
      @NonNull SeekBar seekBar, @NonNull SmartRefreshLayout transcriptRefreshLayout,
      @NonNull TextView tvAiRecognitionLoading, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvExpandSummary, @NonNull TextView tvGenerateSummary,
      @NonNull TextView tvKeyPointsTitle, @NonNull TextView tvMeta, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPlaybackSpeed, @NonNull TextView tvSummary,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTranscribingStatus, @NonNull TextView tvTranscriptEmpty,
      @NonNull View viewHeaderBg, @NonNull View viewTopGradient,
      @NonNull WaveformSeekBar waveformSeekBar) {
    // Plain assignments in declaration order. No view is touched or configured here, so listeners,
    // text and visibility are all left to the caller.
    this.rootView = rootView;
    this.actionCopy = actionCopy;
    this.actionEdit = actionEdit;
    this.actionGenerate = actionGenerate;
    this.actionShare = actionShare;
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.btnRegenerateKeyPoints = btnRegenerateKeyPoints;
    this.btnRegenerateSummary = btnRegenerateSummary;
    this.etAddKeyPoint = etAddKeyPoint;
    this.etNoteTitle = etNoteTitle;
    this.flPlayPause = flPlayPause;
    this.ivAddKeyPoint = ivAddKeyPoint;
    this.ivBack = ivBack;
    this.ivEditTitle = ivEditTitle;
    this.ivKeyPointsCardBg = ivKeyPointsCardBg;
    this.ivKeyPointsCardTop = ivKeyPointsCardTop;
    this.ivPlayPause = ivPlayPause;
    this.ivSkipBackward = ivSkipBackward;
    this.ivSkipForward = ivSkipForward;
    this.ivSkipStart = ivSkipStart;
    this.ivSummaryCardBg = ivSummaryCardBg;
    this.ivSummaryCardTop = ivSummaryCardTop;
    this.layoutActionBar = layoutActionBar;
    this.layoutAddKeyPoint = layoutAddKeyPoint;
    this.layoutAddKeyPointInput = layoutAddKeyPointInput;
    this.layoutAiRecognitionLoading = layoutAiRecognitionLoading;
    this.layoutAnalysisSections = layoutAnalysisSections;
    this.layoutKeyPointsCard = layoutKeyPointsCard;
    this.layoutKeyPointsContent = layoutKeyPointsContent;
    this.layoutKeyPointsError = layoutKeyPointsError;
    this.layoutKeyPointsLoading = layoutKeyPointsLoading;
    this.layoutPlayback = layoutPlayback;
    this.layoutScrollContent = layoutScrollContent;
    this.layoutSummaryCard = layoutSummaryCard;
    this.layoutSummaryError = layoutSummaryError;
    this.layoutSummaryLoading = layoutSummaryLoading;
    this.layoutTitle = layoutTitle;
    this.layoutTitleLoading = layoutTitleLoading;
    this.layoutTranscribingStatus = layoutTranscribingStatus;
    this.layoutTranscriptPanel = layoutTranscriptPanel;
    this.layoutWaveformSeekBar = layoutWaveformSeekBar;
    this.pbAiRecognitionLoading = pbAiRecognitionLoading;
    this.pbWaveformLoading = pbWaveformLoading;
    this.rvKeyPoints = rvKeyPoints;
    this.rvTranscript = rvTranscript;
    this.scrollMain = scrollMain;
    this.seekBar = seekBar;
    this.transcriptRefreshLayout = transcriptRefreshLayout;
    this.tvAiRecognitionLoading = tvAiRecognitionLoading;
    this.tvCurrentTime = tvCurrentTime;
    this.tvExpandSummary = tvExpandSummary;
    this.tvGenerateSummary = tvGenerateSummary;
    this.tvKeyPointsTitle = tvKeyPointsTitle;
    this.tvMeta = tvMeta;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvPlaybackSpeed = tvPlaybackSpeed;
    this.tvSummary = tvSummary;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTranscribingStatus = tvTranscribingStatus;
    this.tvTranscriptEmpty = tvTranscriptEmpty;
    this.viewHeaderBg = viewHeaderBg;
    this.viewTopGradient = viewTopGradient;
    this.waveformSeekBar = waveformSeekBar;
  }

  /**
   * Meets the ViewBinding contract by returning the same root instance that was handed to bind,
   * narrowed to the custom layout type.
   */
  @Override
  @NonNull
  public TouchInterceptConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and its layout_ attributes have no
   * parent to be resolved against. This suits a caller that attaches the view itself later.
   */
  @NonNull
  public static FragmentAiNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. When a parent is given
   * with false, the root gets layout params built from that parent but stays detached, as a
   * fragment's onCreateView commonly needs.
   */
  @NonNull
  public static FragmentAiNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so LayoutInflater returns the layout's root rather than the
    // parent. The parent is still used to build the root's layout params. Attaching happens
    // separately below, so the view is added only once.
    View root = inflater.inflate(R.layout.fragment_ai_note_detail, parent, false);
    // When attaching, the root is added through the single-argument addView, which places it after
    // the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup is the same for both inflate paths, so a tree that lacks a required view fails
    // here, right after inflation.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, for example a view obtained elsewhere. rootView
   * must itself be a TouchInterceptConstraintLayout, and that is checked only by the final cast,
   * after all children are found.
   */
  @NonNull
  public static FragmentAiNoteDetailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id that was being searched.
    missingId: {
      // id is assigned before each lookup, so after a break it names exactly the view that was not
      // found. Lookups run in alphabetical order of field name, and that order decides which id is
      // reported. For example, if both iv_back and tv_meta are absent, iv_back is checked first
      // and is the one named.
      id = R.id.action_copy;
      // The result is cast before the null test, since casting null succeeds. A view that is found
      // but has the wrong class throws ClassCastException here rather than being reported as
      // missing.
      LinearLayout actionCopy = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_edit;
      LinearLayout actionEdit = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.action_generate;
      LinearLayout actionGenerate = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (actionGenerate == null) {
        break missingId;
      }

      id = R.id.action_share;
      LinearLayout actionShare = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.barrier_header_bottom;
      Barrier barrierHeaderBottom = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierHeaderBottom == null) {
        break missingId;
      }

      id = R.id.btn_regenerate_key_points;
      TextView btnRegenerateKeyPoints = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnRegenerateKeyPoints == null) {
        break missingId;
      }

      id = R.id.btn_regenerate_summary;
      TextView btnRegenerateSummary = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnRegenerateSummary == null) {
        break missingId;
      }

      id = R.id.et_add_key_point;
      EditText etAddKeyPoint = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etAddKeyPoint == null) {
        break missingId;
      }

      id = R.id.et_note_title;
      // Cast to the app's custom EditText class, so this step fails if the layout holds a plain
      // EditText under this id.
      AiNoteHistoryTitleEditText etNoteTitle = (AiNoteHistoryTitleEditText) ViewUtils.findDescendantById(id, rootView);
      if (etNoteTitle == null) {
        break missingId;
      }

      id = R.id.fl_play_pause;
      FrameLayout flPlayPause = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_add_key_point;
      ImageView ivAddKeyPoint = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAddKeyPoint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_title;
      ImageView ivEditTitle = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivEditTitle == null) {
        break missingId;
      }

      id = R.id.iv_key_points_card_bg;
      ImageView ivKeyPointsCardBg = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivKeyPointsCardBg == null) {
        break missingId;
      }

      id = R.id.iv_key_points_card_top;
      ImageView ivKeyPointsCardTop = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivKeyPointsCardTop == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_skip_backward;
      ImageView ivSkipBackward = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSkipBackward == null) {
        break missingId;
      }

      id = R.id.iv_skip_forward;
      ImageView ivSkipForward = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSkipForward == null) {
        break missingId;
      }

      id = R.id.iv_skip_start;
      ImageView ivSkipStart = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSkipStart == null) {
        break missingId;
      }

      id = R.id.iv_summary_card_bg;
      ImageView ivSummaryCardBg = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSummaryCardBg == null) {
        break missingId;
      }

      id = R.id.iv_summary_card_top;
      ImageView ivSummaryCardTop = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSummaryCardTop == null) {
        break missingId;
      }

      id = R.id.layout_action_bar;
      LinearLayout layoutActionBar = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layout_add_key_point;
      LinearLayout layoutAddKeyPoint = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAddKeyPoint == null) {
        break missingId;
      }

      id = R.id.layout_add_key_point_input;
      LinearLayout layoutAddKeyPointInput = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAddKeyPointInput == null) {
        break missingId;
      }

      // This container and the two card containers below are ConstraintLayout, not LinearLayout
      // like most of their neighbours, so the cast type changes within this run of layout_
      // lookups.
      id = R.id.layout_ai_recognition_loading;
      ConstraintLayout layoutAiRecognitionLoading = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAiRecognitionLoading == null) {
        break missingId;
      }

      id = R.id.layout_analysis_sections;
      LinearLayout layoutAnalysisSections = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAnalysisSections == null) {
        break missingId;
      }

      id = R.id.layout_key_points_card;
      ConstraintLayout layoutKeyPointsCard = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutKeyPointsCard == null) {
        break missingId;
      }

      id = R.id.layout_key_points_content;
      LinearLayout layoutKeyPointsContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutKeyPointsContent == null) {
        break missingId;
      }

      id = R.id.layout_key_points_error;
      LinearLayout layoutKeyPointsError = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutKeyPointsError == null) {
        break missingId;
      }

      id = R.id.layout_key_points_loading;
      LinearLayout layoutKeyPointsLoading = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutKeyPointsLoading == null) {
        break missingId;
      }

      id = R.id.layout_playback;
      LinearLayout layoutPlayback = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutPlayback == null) {
        break missingId;
      }

      id = R.id.layout_scroll_content;
      LinearLayout layoutScrollContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutScrollContent == null) {
        break missingId;
      }

      id = R.id.layout_summary_card;
      ConstraintLayout layoutSummaryCard = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSummaryCard == null) {
        break missingId;
      }

      id = R.id.layout_summary_error;
      LinearLayout layoutSummaryError = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSummaryError == null) {
        break missingId;
      }

      id = R.id.layout_summary_loading;
      LinearLayout layoutSummaryLoading = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSummaryLoading == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_title_loading;
      LinearLayout layoutTitleLoading = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTitleLoading == null) {
        break missingId;
      }

      id = R.id.layout_transcribing_status;
      LinearLayout layoutTranscribingStatus = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTranscribingStatus == null) {
        break missingId;
      }

      id = R.id.layout_transcript_panel;
      LinearLayout layoutTranscriptPanel = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTranscriptPanel == null) {
        break missingId;
      }

      id = R.id.layout_waveform_seek_bar;
      FrameLayout layoutWaveformSeekBar = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutWaveformSeekBar == null) {
        break missingId;
      }

      id = R.id.pb_ai_recognition_loading;
      ProgressBar pbAiRecognitionLoading = (ProgressBar) ViewUtils.findDescendantById(id, rootView);
      if (pbAiRecognitionLoading == null) {
        break missingId;
      }

      id = R.id.pb_waveform_loading;
      ProgressBar pbWaveformLoading = (ProgressBar) ViewUtils.findDescendantById(id, rootView);
      if (pbWaveformLoading == null) {
        break missingId;
      }

      id = R.id.rv_key_points;
      RecyclerView rvKeyPoints = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvKeyPoints == null) {
        break missingId;
      }

      id = R.id.rv_transcript;
      RecyclerView rvTranscript = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvTranscript == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = (NestedScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewUtils.findDescendantById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      // The third-party refresh layout is looked up like any platform view. Only the cast type
      // marks it as different.
      id = R.id.transcript_refresh_layout;
      SmartRefreshLayout transcriptRefreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (transcriptRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_recognition_loading;
      TextView tvAiRecognitionLoading = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAiRecognitionLoading == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_expand_summary;
      TextView tvExpandSummary = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvExpandSummary == null) {
        break missingId;
      }

      id = R.id.tv_generate_summary;
      TextView tvGenerateSummary = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGenerateSummary == null) {
        break missingId;
      }

      id = R.id.tv_key_points_title;
      TextView tvKeyPointsTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvKeyPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_playback_speed;
      TextView tvPlaybackSpeed = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_transcribing_status;
      TextView tvTranscribingStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranscribingStatus == null) {
        break missingId;
      }

      id = R.id.tv_transcript_empty;
      TextView tvTranscriptEmpty = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranscriptEmpty == null) {
        break missingId;
      }

      id = R.id.view_header_bg;
      // No cast here, because the result is used as a plain View. Only absence, never the view's
      // class, can make this step fail.
      View viewHeaderBg = ViewUtils.findDescendantById(id, rootView);
      if (viewHeaderBg == null) {
        break missingId;
      }

      id = R.id.view_top_gradient;
      View viewTopGradient = ViewUtils.findDescendantById(id, rootView);
      if (viewTopGradient == null) {
        break missingId;
      }

      id = R.id.waveform_seek_bar;
      // The last lookup. Reaching the return below means every listed child was found and had the
      // expected class.
      WaveformSeekBar waveformSeekBar = (WaveformSeekBar) ViewUtils.findDescendantById(id, rootView);
      if (waveformSeekBar == null) {
        break missingId;
      }

      // The root is cast only now, so a root of the wrong class shows up as ClassCastException
      // only after every child lookup has succeeded. A missing child is always reported before a
      // wrong root.
      return new FragmentAiNoteDetailBinding((TouchInterceptConstraintLayout) rootView, actionCopy,
          actionEdit, actionGenerate, actionShare, barrierHeaderBottom, btnRegenerateKeyPoints,
          btnRegenerateSummary, etAddKeyPoint, etNoteTitle, flPlayPause, ivAddKeyPoint, ivBack,
          ivEditTitle, ivKeyPointsCardBg, ivKeyPointsCardTop, ivPlayPause, ivSkipBackward,
          ivSkipForward, ivSkipStart, ivSummaryCardBg, ivSummaryCardTop, layoutActionBar,
          layoutAddKeyPoint, layoutAddKeyPointInput, layoutAiRecognitionLoading,
          layoutAnalysisSections, layoutKeyPointsCard, layoutKeyPointsContent, layoutKeyPointsError,
          layoutKeyPointsLoading, layoutPlayback, layoutScrollContent, layoutSummaryCard,
          layoutSummaryError, layoutSummaryLoading, layoutTitle, layoutTitleLoading,
          layoutTranscribingStatus, layoutTranscriptPanel, layoutWaveformSeekBar,
          pbAiRecognitionLoading, pbWaveformLoading, rvKeyPoints, rvTranscript, scrollMain, seekBar,
          transcriptRefreshLayout, tvAiRecognitionLoading, tvCurrentTime, tvExpandSummary,
          tvGenerateSummary, tvKeyPointsTitle, tvMeta, tvNoteTitle, tvPageTitle, tvPlaybackSpeed,
          tvSummary, tvSummaryTitle, tvTotalTime, tvTranscribingStatus, tvTranscriptEmpty,
          viewHeaderBg, viewTopGradient, waveformSeekBar);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // returns the package:type/entry form, so a missing tv_meta gives a message ending in
    // com.selbedex.crabapple:id/tv_meta.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind need no throws clause. The message built by concat carries
    // the full resource name, showing which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
