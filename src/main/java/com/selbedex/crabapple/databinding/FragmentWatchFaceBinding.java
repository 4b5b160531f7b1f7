/*
 * Wraps the watch face screen, which has a top bar, a tab row and a refreshable list with an
 * empty-state layout. inflate builds R.layout.fragment_watch_face and calls bind. bind resolves
 * nine required children by ID in a fixed order and throws a NullPointerException naming the first
 * one missing. Otherwise it builds the binding, whose public final fields then never hold null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

/**
 * 表盘页面（带 Tab 的主页面）
 */
public final class FragmentWatchFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutTabs;

  /**
   * A ConstraintLayout nested inside the root, held separately from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWatchFace;

  @NonNull
  public final TextView tvTabCustomWatchFace;

  @NonNull
  public final TextView tvTabWatchFaceCenter;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two tab TextViews and tvTitle share a type, so swapping them in the call from bind would
   * compile but bind the wrong views.
   */
  private FragmentWatchFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutTabs,
      @NonNull ConstraintLayout layoutTopBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvWatchFace, @NonNull TextView tvTabCustomWatchFace,
      @NonNull TextView tvTabWatchFaceCenter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.layoutTabs = layoutTabs;
    this.layoutTopBar = layoutTopBar;
    this.refreshLayout = refreshLayout;
    this.rvWatchFace = rvWatchFace;
    this.tvTabCustomWatchFace = tvTabCustomWatchFace;
    this.tvTabWatchFaceCenter = tvTabWatchFaceCenter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment happens only through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchFaceBinding bind(@NonNull View rootView) {
    int id;
    // This layout uses camelCase IDs such as R.id.ivBack and R.id.tvTitle. These are different
    // resources from R.id.iv_back and R.id.tv_title, which other bindings look up, so a layout
    // using the snake_case names fails here. Example: if ivBack is missing, id is R.id.ivBack at
    // the break, and no later ID is searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      ConstraintLayout layoutTopBar = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTopBar == null) {
        break missingId;
      }

      // layoutEmpty, refreshLayout and rvWatchFace reuse the IDs in
      // FragmentWatchFaceCenterBinding. Each bind passes only its own root to ViewUtils.findDescendantById.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvWatchFace;
      RecyclerView rvWatchFace = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvWatchFace == null) {
        break missingId;
      }

      id = R.id.tvTabCustomWatchFace;
      TextView tvTabCustomWatchFace = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabCustomWatchFace == null) {
        break missingId;
      }

      id = R.id.tvTabWatchFaceCenter;
      TextView tvTabWatchFaceCenter = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabWatchFaceCenter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element of the layout is not a
      // ConstraintLayout.
      return new FragmentWatchFaceBinding((ConstraintLayout) rootView, ivBack, layoutEmpty,
          layoutTabs, layoutTopBar, refreshLayout, rvWatchFace, tvTabCustomWatchFace,
          tvTabWatchFaceCenter, tvTitle);
    }
    // The message carries the full package:type/entry name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
