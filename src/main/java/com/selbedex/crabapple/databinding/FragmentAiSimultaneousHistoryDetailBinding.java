/*
 * Turns the fragment_ai_simultaneous_history_detail layout into an object with one typed, final
 * field per required view, so callers reach views directly instead of looking them up again.
 * Either inflate overload builds the view tree and passes its root to bind. bind resolves each id
 * in a fixed order, casts it to the field's type and hands the results to the private constructor.
 * If any lookup returns null, bind throws a NullPointerException naming that view's resource id,
 * so a binding that is returned has every field set. The root itself must be a
 * TouchInterceptConstraintLayout, and getRoot exposes it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.widget.TouchInterceptConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

/**
 * Instances can only come from bind, through the inflate methods or called directly, and nothing
 * here changes a field after construction, so a binding keeps pointing at the same views for its
 * whole life.
 */
public final class FragmentAiSimultaneousHistoryDetailBinding implements ViewBinding {
  /**
   * Private and kept apart from the public view fields; callers reach the root only through
   * getRoot, which declares the narrower TouchInterceptConstraintLayout type instead of plain
   * View.
   */
  @NonNull
  private final TouchInterceptConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPlaySource;

  @NonNull
  public final LinearLayout btnPlayTranslation;

  @NonNull
  public final EditText etSessionTitle;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlaySource;

  @NonNull
  public final ImageView ivPlayTranslation;

  @NonNull
  public final ImageView ivSkipBackward;

  @NonNull
  public final ImageView ivSkipForward;

  @NonNull
  public final LinearLayout layoutAudioTrack;

  @NonNull
  public final LinearLayout layoutPlayback;

  @NonNull
  public final LinearLayout layoutSourceContent;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTranslatedContent;

  /**
   * Only the RecyclerView is stored here; no adapter or layout manager is attached, so whoever
   * uses the binding must set them before it shows items.
   */
  @NonNull
  public final RecyclerView rvSegmentPaging;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ScrollView scrollSourceContent;

  @NonNull
  public final ScrollView scrollTranslatedContent;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Both refresh containers come from the scwang SmartRefreshLayout library and are bound like any
   * other view; no refresh listeners are set here.
   */
  @NonNull
  public final SmartRefreshLayout sourceRefreshLayout;

  @NonNull
  public final SmartRefreshLayout translatedRefreshLayout;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPlaySource;

  @NonNull
  public final TextView tvPlayTranslation;

  @NonNull
  public final TextView tvPlaybackSpeed;

  @NonNull
  public final TextView tvSessionTitle;

  @NonNull
  public final TextView tvSourceContent;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTranslatedContent;

  /**
   * Declared as plain View, so bind stores its lookup without any cast.
   */
  @NonNull
  public final View viewTopGradient;

  /**
   * Parameters are positional and many share a type, such as the run of TextViews, so two swapped
   * arguments in bind's call would still compile but put the wrong view in a field; adding a view
   * means keeping the field, the parameter and the argument at the same position.
   */
  private FragmentAiSimultaneousHistoryDetailBinding(
      @NonNull TouchInterceptConstraintLayout rootView, @NonNull LinearLayout btnPlaySource,
      @NonNull LinearLayout btnPlayTranslation, @NonNull EditText etSessionTitle,
      @NonNull FrameLayout flDelete, @NonNull FrameLayout flPlayPause, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEditTitle, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPlaySource, @NonNull ImageView ivPlayTranslation,
      @NonNull ImageView ivSkipBackward, @NonNull ImageView ivSkipForward,
      @NonNull LinearLayout layoutAudioTrack, @NonNull LinearLayout layoutPlayback,
      @NonNull LinearLayout layoutSourceContent, @NonNull FrameLayout layoutTitle,
      @NonNull LinearLayout layoutTranslatedContent, @NonNull RecyclerView rvSegmentPaging,
      @NonNull LinearLayout scrollContent, @NonNull ScrollView scrollSourceContent,
      @NonNull ScrollView scrollTranslatedContent, @NonNull SeekBar seekBar,
      @NonNull SmartRefreshLayout sourceRefreshLayout,
      @NonNull SmartRefreshLayout translatedRefreshLayout, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDateTime, @NonNull TextView tvDuration, @NonNull TextView tvPageTitle,
      @NonNull TextView tvPlaySource, @NonNull TextView tvPlayTranslation,
      @NonNull TextView tvPlaybackSpeed, @NonNull TextView tvSessionTitle,
      @NonNull TextView tvSourceContent, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTranslatedContent, @NonNull View viewTopGradient) {
    // The root is stored apart from the other views, so getRoot never needs a lookup of its own.
    this.rootView = rootView;
    this.btnPlaySource = btnPlaySource;
    this.btnPlayTranslation = btnPlayTranslation;
    this.etSessionTitle = etSessionTitle;
    this.flDelete = flDelete;
    this.flPlayPause = flPlayPause;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditTitle = ivEditTitle;
    this.ivPlayPause = ivPlayPause;
    this.ivPlaySource = ivPlaySource;
    this.ivPlayTranslation = ivPlayTranslation;
    this.ivSkipBackward = ivSkipBackward;
    this.ivSkipForward = ivSkipForward;
    this.layoutAudioTrack = layoutAudioTrack;
    this.layoutPlayback = layoutPlayback;
    this.layoutSourceContent = layoutSourceContent;
    this.layoutTitle = layoutTitle;
    this.layoutTranslatedContent = layoutTranslatedContent;
    this.rvSegmentPaging = rvSegmentPaging;
    this.scrollContent = scrollContent;
    this.scrollSourceContent = scrollSourceContent;
    this.scrollTranslatedContent = scrollTranslatedContent;
    this.seekBar = seekBar;
    this.sourceRefreshLayout = sourceRefreshLayout;
    this.translatedRefreshLayout = translatedRefreshLayout;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
    this.tvPageTitle = tvPageTitle;
    this.tvPlaySource = tvPlaySource;
    this.tvPlayTranslation = tvPlayTranslation;
    this.tvPlaybackSpeed = tvPlaybackSpeed;
    this.tvSessionTitle = tvSessionTitle;
    this.tvSourceContent = tvSourceContent;
    this.tvTotalTime = tvTotalTime;
    this.tvTranslatedContent = tvTranslatedContent;
    this.viewTopGradient = viewTopGradient;
  }

  @Override
  @NonNull
  public TouchInterceptConstraintLayout getRoot() {
    // Returns the same root instance on every call; repeated calls create no new views.
    return rootView;
  }

  @NonNull
  public static FragmentAiSimultaneousHistoryDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach set to false inflates the tree standalone, so the root's layout
    // params come only from the layout file and no parent decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSimultaneousHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent produce layout params for the
    // root, and the call returns the layout's own root instead of the parent, which matters
    // because bind casts that value to TouchInterceptConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_ai_simultaneous_history_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one built by inflate. Besides the
   * NullPointerException for a missing id, a view that exists with the wrong type fails earlier
   * with a ClassCastException at its own cast.
   */
  @NonNull
  public static FragmentAiSimultaneousHistoryDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leaves the block with its id.
    int id;
    // The labeled block has two exits: finishing it returns the binding, and any break skips the
    // return and falls through to the throw after the block.
    missingId: {
      // id is assigned before each lookup rather than after, so a break leaves it on the id that
      // failed. Lookups run in the order shown, so only the first missing view is reported: with
      // both iv_back and seek_bar absent, the message names iv_back.
      id = R.id.btn_play_source;
      // The cast runs before the null check; casting null is allowed in Java, so a missing view
      // reaches the check, while a present view of another class throws ClassCastException here.
      LinearLayout btnPlaySource = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (btnPlaySource == null) {
        break missingId;
      }

      id = R.id.btn_play_translation;
      LinearLayout btnPlayTranslation = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (btnPlayTranslation == null) {
        break missingId;
      }

      id = R.id.et_session_title;
      EditText etSessionTitle = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etSessionTitle == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_play_pause;
      FrameLayout flPlayPause = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_title;
      ImageView ivEditTitle = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivEditTitle == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_play_source;
      ImageView ivPlaySource = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlaySource == null) {
        break missingId;
      }

      id = R.id.iv_play_translation;
      ImageView ivPlayTranslation = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlayTranslation == null) {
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

      id = R.id.layout_audio_track;
      LinearLayout layoutAudioTrack = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAudioTrack == null) {
        break missingId;
      }

      id = R.id.layout_playback;
      LinearLayout layoutPlayback = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutPlayback == null) {
        break missingId;
      }

      id = R.id.layout_source_content;
      LinearLayout layoutSourceContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSourceContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_translated_content;
      LinearLayout layoutTranslatedContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTranslatedContent == null) {
        break missingId;
      }

      // A null here breaks out with id set to rv_segment_paging; lookups after it are never tried.
      id = R.id.rv_segment_paging;
      RecyclerView rvSegmentPaging = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvSegmentPaging == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (scrollContent == null) {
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

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewUtils.findDescendantById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.source_refresh_layout;
      // A SmartRefreshLayout found under this id is cast like any view; one of another class
      // throws ClassCastException before the null check.
      SmartRefreshLayout sourceRefreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (sourceRefreshLayout == null) {
        break missingId;
      }

      id = R.id.translated_refresh_layout;
      SmartRefreshLayout translatedRefreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (translatedRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_source;
      TextView tvPlaySource = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPlaySource == null) {
        break missingId;
      }

      id = R.id.tv_play_translation;
      TextView tvPlayTranslation = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPlayTranslation == null) {
        break missingId;
      }

      id = R.id.tv_playback_speed;
      TextView tvPlaybackSpeed = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.tv_session_title;
      TextView tvSessionTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.tv_source_content;
      TextView tvSourceContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSourceContent == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_translated_content;
      TextView tvTranslatedContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslatedContent == null) {
        break missingId;
      }

      id = R.id.view_top_gradient;
      // Last lookup, and the only one without a cast, since the field takes any View; it still has
      // to be present.
      View viewTopGradient = ViewUtils.findDescendantById(id, rootView);
      if (viewTopGradient == null) {
        break missingId;
      }

      // Reached only when every lookup was non-null. The root is cast here, so a root that is not
      // a TouchInterceptConstraintLayout throws ClassCastException even when every child id is
      // found.
      return new FragmentAiSimultaneousHistoryDetailBinding((TouchInterceptConstraintLayout) rootView,
          btnPlaySource, btnPlayTranslation, etSessionTitle, flDelete, flPlayPause, ivBack,
          ivDelete, ivEditTitle, ivPlayPause, ivPlaySource, ivPlayTranslation, ivSkipBackward,
          ivSkipForward, layoutAudioTrack, layoutPlayback, layoutSourceContent, layoutTitle,
          layoutTranslatedContent, rvSegmentPaging, scrollContent, scrollSourceContent,
          scrollTranslatedContent, seekBar, sourceRefreshLayout, translatedRefreshLayout,
          tvCurrentTime, tvDateTime, tvDuration, tvPageTitle, tvPlaySource, tvPlayTranslation,
          tvPlaybackSpeed, tvSessionTitle, tvSourceContent, tvTotalTime, tvTranslatedContent,
          viewTopGradient);
    }
    // id still holds the value set just before the failing lookup. getResourceName returns the
    // full "package:type/entry" form, e.g. "com.selbedex.crabapple:id/seek_bar" when the seek bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull promise, so callers never need a
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
