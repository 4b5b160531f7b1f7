/*
 * Wraps the watch face center tab content, which has a refreshable list and an empty-state layout.
 * inflate builds R.layout.fragment_watch_face_center and passes it to bind. bind checks three
 * required children in order and throws a NullPointerException naming the first one absent, so a
 * returned binding has all three fields set.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

/**
 * 表盘中心 Tab 内容（无顶部栏）
 */
public final class FragmentWatchFaceCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWatchFace;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private FragmentWatchFaceCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvWatchFace) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
    this.rvWatchFace = rvWatchFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchFaceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchFaceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_watch_face_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchFaceCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. Example: if layoutEmpty and refreshLayout are found but
    // rvWatchFace is not, the break leaves id = R.id.rvWatchFace, and the exception names it.
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a layout with another top element throws
      // ClassCastException here.
      return new FragmentWatchFaceCenterBinding((ConstraintLayout) rootView, layoutEmpty,
          refreshLayout, rvWatchFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
