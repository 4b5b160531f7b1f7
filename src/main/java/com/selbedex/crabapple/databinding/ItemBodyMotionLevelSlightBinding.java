/*
 * Wraps the LinearLayout root of the item_body_motion_level_slight layout; there are no id'd
 * children, so only the root is stored. Both inflate overloads create the layout and pass it to
 * bind, which validates it and casts it.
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

public final class ItemBodyMotionLevelSlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBodyMotionLevelSlightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyMotionLevelSlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyMotionLevelSlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters, and addView below runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_body_motion_level_slight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyMotionLevelSlightBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemBodyMotionLevelSlightBinding((LinearLayout) rootView);
  }
}
