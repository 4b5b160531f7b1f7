/*
 * Binds the update dialog layout: a FrameLayout root containing a card, a top image, cancel and
 * update buttons, a content container, a download progress bar and text views for progress, title
 * and version. inflate creates the layout and forwards it to bind. bind resolves the nine children
 * one by one, so a layout lacking any of them yields an exception naming the first gap instead of
 * a partly filled binding. Each field is final and non-null once the constructor runs, so callers
 * can use them without null checks.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivUpgradeTop;

  @NonNull
  public final LinearLayout llUpdateContentContainer;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull CardView cardView, @NonNull ImageView ivUpgradeTop,
      @NonNull LinearLayout llUpdateContentContainer, @NonNull ProgressBar pbDownload,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.cardView = cardView;
    this.ivUpgradeTop = ivUpgradeTop;
    this.llUpdateContentContainer = llUpdateContentContainer;
    this.pbDownload = pbDownload;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: parent, when non-null, only supplies layout
    // parameters. addView below performs any attachment, so root stays the inflated FrameLayout
    // passed to bind.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnUpdate == null) {
        break missingId;
      }

      // CardView comes from the AndroidX cardview library, so this id must name that class or a
      // subclass in the layout for the cast to succeed.
      id = R.id.card_view;
      CardView cardView = (CardView) ViewUtils.findDescendantById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_top;
      ImageView ivUpgradeTop = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivUpgradeTop == null) {
        break missingId;
      }

      // The container is kept as a LinearLayout reference, so code holding the binding can add or
      // remove its children directly.
      id = R.id.ll_update_content_container;
      LinearLayout llUpdateContentContainer = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llUpdateContentContainer == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = (ProgressBar) ViewUtils.findDescendantById(id, rootView);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvVersion == null) {
        break missingId;
      }

      // Argument order here must match the constructor. btnCancel and btnUpdate share a type, as
      // do the three TextViews, so a swap would still compile yet bind the wrong views.
      return new DialogUpgradeBinding((FrameLayout) rootView, btnCancel, btnUpdate, cardView,
          ivUpgradeTop, llUpdateContentContainer, pbDownload, tvProgress, tvTitle, tvVersion);
    }
    // Reached only by a break; with eight lookups done and tv_version missing, id is
    // R.id.tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
