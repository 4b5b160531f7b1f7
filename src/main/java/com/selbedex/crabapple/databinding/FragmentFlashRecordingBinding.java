/*
 * Binds the views of the fragment_flash_recording layout, under a ConstraintLayout root: an
 * ImageView, a SmartRefreshLayout, a RecyclerView and two TextViews. Inflating goes through bind,
 * which finds the five ids in order and stops at the first absent one, throwing with its resource
 * name. The binding only stores references; refresh behaviour and list content are left to whoever
 * holds it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

public final class FragmentFlashRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Comes from the SmartRefreshLayout library. bind requires the view under R.id.refreshLayout to
   * be of that type.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFlashRecording;

  @NonNull
  public final TextView tvNoRecording;

  @NonNull
  public final TextView tvTitle;

  private FragmentFlashRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFlashRecording, @NonNull TextView tvNoRecording,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvFlashRecording = rvFlashRecording;
    this.tvNoRecording = tvNoRecording;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's ConstraintLayout, which bind later
    // casts. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_flash_recording, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order of lookups decides which id is reported. If iv_back and tv_title are both absent,
    // iv_back is named, because the block breaks at the first null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_flashRecording;
      RecyclerView rvFlashRecording = ViewUtils.findDescendantById(id, rootView);
      if (rvFlashRecording == null) {
        break missingId;
      }

      id = R.id.tv_no_recording;
      TextView tvNoRecording = ViewUtils.findDescendantById(id, rootView);
      if (tvNoRecording == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFlashRecordingBinding((ConstraintLayout) rootView, ivBack, refreshLayout,
          rvFlashRecording, tvNoRecording, tvTitle);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
