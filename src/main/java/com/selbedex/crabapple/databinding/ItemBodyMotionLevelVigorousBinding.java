/*
 * Wraps the LinearLayout root of the item_body_motion_level_vigorous layout; no children are bound
 * by id, so the root is the only field. Both inflate overloads inflate that layout and pass it to
 * bind, which null-checks it and casts it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

public final class ItemBodyMotionLevelVigorousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBodyMotionLevelVigorousBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyMotionLevelVigorousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyMotionLevelVigorousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and it is attached below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_body_motion_level_vigorous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyMotionLevelVigorousBinding bind(@NonNull View rootView) {
    // Since @NonNull is not enforced at runtime, this check throws NullPointerException with the
    // message rootView for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemBodyMotionLevelVigorousBinding((LinearLayout) rootView);
  }
}
