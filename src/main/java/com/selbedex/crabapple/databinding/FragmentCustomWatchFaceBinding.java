/*
 * Gives typed access to a LinearLayout, a SmartRefreshLayout and a RecyclerView inside the custom
 * watch face list layout, whose root must be a ConstraintLayout. inflate creates the tree and
 * calls bind, which resolves the three ids in order. bind either returns a full binding or throws,
 * naming the first missing id.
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

public final class FragmentCustomWatchFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWatchFace;

  private FragmentCustomWatchFaceBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCustomWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must pass a non-null parent, otherwise addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWatchFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids in this layout are camelCase and identical to the field names, unlike the snake_case
      // ids in the neighbouring bindings, so renaming an id in the layout requires the same rename
      // here.
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvWatchFace;
      RecyclerView rvWatchFace = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvWatchFace == null) {
        break missingId;
      }

      return new FragmentCustomWatchFaceBinding((ConstraintLayout) rootView, layoutEmpty,
          refreshLayout, rvWatchFace);
    }
    // If refreshLayout is absent, layoutEmpty has already been found, id still holds
    // R.id.refreshLayout, and rvWatchFace is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
