/*
 * Binds the item_simultaneous_segment_paging layout, whose FrameLayout root has no children
 * referenced by id. bind only checks for null and casts, so the binding holds nothing beyond the
 * root.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

public final class ItemSimultaneousSegmentPagingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSimultaneousSegmentPagingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimultaneousSegmentPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimultaneousSegmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simultaneous_segment_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimultaneousSegmentPagingBinding bind(@NonNull View rootView) {
    // With no child lookups there is no resource id to report, so a null root is rejected with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root element is not a FrameLayout.
    return new ItemSimultaneousSegmentPagingBinding((FrameLayout) rootView);
  }
}
