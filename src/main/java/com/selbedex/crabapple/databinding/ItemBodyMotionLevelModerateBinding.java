/*
 * Wraps the LinearLayout root of the item_body_motion_level_moderate layout; that layout exposes
 * no child views by id, so the binding keeps only the root. Both inflate overloads inflate the
 * layout and pass it to bind, which casts it.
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

public final class ItemBodyMotionLevelModerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBodyMotionLevelModerateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyMotionLevelModerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyMotionLevelModerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters, and addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_body_motion_level_moderate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyMotionLevelModerateBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemBodyMotionLevelModerateBinding((LinearLayout) rootView);
  }
}
