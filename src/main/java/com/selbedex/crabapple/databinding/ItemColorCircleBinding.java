/*
 * Binds the item_color_circle layout, whose root is a single View with no child views to look up,
 * so the binding holds only that root.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBinding;

public final class ItemColorCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemColorCircleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_color_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorCircleBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and no root type is
    // required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemColorCircleBinding(rootView);
  }
}
