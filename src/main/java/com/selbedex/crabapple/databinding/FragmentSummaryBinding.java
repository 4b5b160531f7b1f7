/*
 * Binds the summary layout: a back image, a progress bar, four numbered text views, a group of
 * meeting text views and a title, all reached through final public fields. Both inflate overloads
 * end in bind, which resolves thirteen ids in field order and throws for the first one that is
 * absent. Otherwise it builds the binding through the private constructor, with the root cast to
 * ConstraintLayout.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tv1 through tv4 are tied to this layout only by the ids R.id.tv1 to R.id.tv4; nothing in this
   * class gives them any further role.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvMeetingDate;

  @NonNull
  public final TextView tvMeetingDecisions;

  @NonNull
  public final TextView tvMeetingMainContent;

  @NonNull
  public final TextView tvMeetingPlace;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvMeetingTimeDuration;

  @NonNull
  public final TextView tvTitle;

  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvMeetingDate,
      @NonNull TextView tvMeetingDecisions, @NonNull TextView tvMeetingMainContent,
      @NonNull TextView tvMeetingPlace, @NonNull TextView tvMeetingTime,
      @NonNull TextView tvMeetingTimeDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvMeetingDate = tvMeetingDate;
    this.tvMeetingDecisions = tvMeetingDecisions;
    this.tvMeetingMainContent = tvMeetingMainContent;
    this.tvMeetingPlace = tvMeetingPlace;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTimeDuration = tvMeetingTimeDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching is left to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    // A break from this block leaves id holding the id whose lookup failed, and the code after the
    // block turns it into the error.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewUtils.findDescendantById(id, rootView);
      if (progressBar == null) {
        // Worked case: with the progress bar absent, the break fires here after ivBack was already
        // found, and the message names the progress_bar id rather than any later one.
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewUtils.findDescendantById(id, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewUtils.findDescendantById(id, rootView);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewUtils.findDescendantById(id, rootView);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewUtils.findDescendantById(id, rootView);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_date;
      TextView tvMeetingDate = ViewUtils.findDescendantById(id, rootView);
      if (tvMeetingDate == null) {
        break missingId;
      }

      id = R.id.tv_meeting_decisions;
      TextView tvMeetingDecisions = ViewUtils.findDescendantById(id, rootView);
      if (tvMeetingDecisions == null) {
        break missingId;
      }

      id = R.id.tv_meeting_main_content;
      TextView tvMeetingMainContent = ViewUtils.findDescendantById(id, rootView);
      if (tvMeetingMainContent == null) {
        break missingId;
      }

      id = R.id.tv_meeting_place;
      TextView tvMeetingPlace = ViewUtils.findDescendantById(id, rootView);
      if (tvMeetingPlace == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = ViewUtils.findDescendantById(id, rootView);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_duration;
      TextView tvMeetingTimeDuration = ViewUtils.findDescendantById(id, rootView);
      if (tvMeetingTimeDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all thirteen views exist. The root cast can still fail with
      // a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, ivBack, progressBar, tv1, tv2,
          tv3, tv4, tvMeetingDate, tvMeetingDecisions, tvMeetingMainContent, tvMeetingPlace,
          tvMeetingTime, tvMeetingTimeDuration, tvTitle);
    }
    // Converts the numeric id into its "package:type/entry" resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
