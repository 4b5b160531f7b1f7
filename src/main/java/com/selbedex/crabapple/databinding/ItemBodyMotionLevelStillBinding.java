/*
 * Wraps the LinearLayout root of the item_body_motion_level_still layout, which has no child views
 * bound by id. The inflate overloads inflate that layout and hand it to bind, which rejects null
 * and casts.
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

public final class ItemBodyMotionLevelStillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBodyMotionLevelStillBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyMotionLevelStillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyMotionLevelStillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes the parent a source of layout parameters only; attaching is done
    // below on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_body_motion_level_still, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyMotionLevelStillBinding bind(@NonNull View rootView) {
    // @NonNull does not guard at runtime, so a null root fails here with a NullPointerException
    // carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException.
    return new ItemBodyMotionLevelStillBinding((LinearLayout) rootView);
  }
}
