/*
 * Binds the activity_custom_watch_face layout. It exposes its ConstraintLayout root and the single
 * required FrameLayout, fragment_container. Calling inflate creates the view tree and immediately
 * calls bind. A layout without that child makes bind throw instead of returning a binding.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only two views. The root is private behind getRoot, and the container is public.
 */
public final class ActivityCustomWatchFaceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  /**
   * Private, so every instance comes from bind with a fragmentContainer already checked as
   * non-null.
   */
  private ActivityCustomWatchFaceBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomWatchFaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomWatchFaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false. Any attaching happens in the next
    // step, so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_custom_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomWatchFaceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      // When fragment_container is absent, this break is the only way control reaches the
      // exception code.
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityCustomWatchFaceBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view, and the message ends with the full resource
    // name of fragment_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
