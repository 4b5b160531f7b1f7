/*
 * Wraps only the LinearLayout root of the item_body_motion_level_none layout, because no child
 * views are bound by id. The inflate overloads inflate that layout and delegate to bind, which
 * checks for null and casts.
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

public final class ItemBodyMotionLevelNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBodyMotionLevelNoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyMotionLevelNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyMotionLevelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_body_motion_level_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyMotionLevelNoneBinding bind(@NonNull View rootView) {
    // Because the @NonNull annotation is not checked at runtime, a null root is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ItemBodyMotionLevelNoneBinding((LinearLayout) rootView);
  }
}
