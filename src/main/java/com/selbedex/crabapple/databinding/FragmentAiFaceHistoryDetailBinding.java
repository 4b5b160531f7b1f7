/*
 * Holds typed references to the views of the fragment_ai_face_history_detail layout, whose root is
 * a TouchInterceptConstraintLayout. inflate creates the view tree and passes the root to bind.
 * bind fetches fourteen children by ID in a fixed order, casts each one, and builds the binding
 * only if none is missing; otherwise it throws, naming the first missing ID. getRoot returns the
 * root as its own subtype, so callers can use that class's members without casting.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.widget.TouchInterceptConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

public final class FragmentAiFaceHistoryDetailBinding implements ViewBinding {
  /**
   * Typed as the custom layout class rather than ConstraintLayout, so bind's final cast requires
   * the layout's root element to be that class.
   */
  @NonNull
  private final TouchInterceptConstraintLayout rootView;

  @NonNull
  public final EditText etSessionTitle;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessagesEmpty;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSessionTitle;

  @NonNull
  public final View viewTopGradient;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private FragmentAiFaceHistoryDetailBinding(@NonNull TouchInterceptConstraintLayout rootView,
      @NonNull EditText etSessionTitle, @NonNull FrameLayout flDelete, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEditTitle,
      @NonNull FrameLayout layoutTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMessages, @NonNull TextView tvDateTime, @NonNull TextView tvDuration,
      @NonNull TextView tvMessagesEmpty, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSessionTitle, @NonNull View viewTopGradient) {
    this.rootView = rootView;
    this.etSessionTitle = etSessionTitle;
    this.flDelete = flDelete;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditTitle = ivEditTitle;
    this.layoutTitle = layoutTitle;
    this.refreshLayout = refreshLayout;
    this.rvMessages = rvMessages;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
    this.tvMessagesEmpty = tvMessagesEmpty;
    this.tvPageTitle = tvPageTitle;
    this.tvSessionTitle = tvSessionTitle;
    this.viewTopGradient = viewTopGradient;
  }

  @Override
  @NonNull
  public TouchInterceptConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiFaceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiFaceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so that inflate returns the layout root; parent is still passed
    // so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_ai_face_history_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiFaceHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw; only a run in which every lookup
    // succeeds reaches the return.
    missingId: {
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

      id = R.id.layout_title;
      FrameLayout layoutTitle = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTitle == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of field name, so refreshLayout is checked after
      // layout_title and before rv_messages; this order decides which ID is reported when several
      // are absent.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvMessages == null) {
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

      id = R.id.tv_messages_empty;
      TextView tvMessagesEmpty = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMessagesEmpty == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_session_title;
      TextView tvSessionTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.view_top_gradient;
      // Kept as a plain View with no cast, so a view of any class under this ID is accepted.
      View viewTopGradient = ViewUtils.findDescendantById(id, rootView);
      if (viewTopGradient == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, so a missing child is reported
      // before a root of the wrong class could throw ClassCastException.
      return new FragmentAiFaceHistoryDetailBinding((TouchInterceptConstraintLayout) rootView,
          etSessionTitle, flDelete, ivBack, ivDelete, ivEditTitle, layoutTitle, refreshLayout,
          rvMessages, tvDateTime, tvDuration, tvMessagesEmpty, tvPageTitle, tvSessionTitle,
          viewTopGradient);
    }
    // Resolves the failed ID to its resource name, for example one ending in id/tv_duration if
    // that view is absent, then throws so that no partly filled binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
